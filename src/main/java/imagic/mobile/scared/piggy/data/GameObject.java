/*
 * Base for moving game objects. Position is kept in virtual units, which are screen units times
 * the model's per-axis pixel density, while width and height stay in screen units. The min and max
 * getters divide back by the density, and updatePosition adds the velocities to the virtual
 * position. Only horizontal velocity added through addVelocityX is clamped to mMAX_SPEED.
 */
package imagic.mobile.scared.piggy.data;

import imagic.mobile.scared.piggy.engine.GameModel;
import imagic.mobile.scared.piggy.util.StoreManager;

public class GameObject {
	private int mVirtualX;
	private int mVirtualY;
	private int mVelocityX;
	private int mVelocityY;
	private int mWidth;
	private int mHeith;
	private boolean isTouching;

	/**
	 * Horizontal speed cap. It starts at STORE_MAX_LEVEL*3+22 and can never be set above that.
	 */
	private int mMAX_SPEED;
	protected GameModel mModel;

	/**
	 * Values above the ceiling are cut down to it. Smaller values, including negative ones, are
	 * stored as given.
	 */
	public void setMAX_SPEED(int mAX_SPEED) {
		mMAX_SPEED = mAX_SPEED;
		if (mMAX_SPEED > StoreManager.STORE_MAX_LEVEL * 3 + 22)
			mMAX_SPEED = StoreManager.STORE_MAX_LEVEL * 3 + 22;
	}

	/**
	 * x and y are multiplied by the model's density, while width and height are stored unscaled.
	 * model must be non-null because its density is read here.
	 */
	public GameObject(int x, int y, int width, int heith, GameModel model) {
		isTouching = false;
		mModel = model;
		mVirtualX = x * model.GAME_ATTRIBUTE_PIXEL_DENSITY_X;
		mVirtualY = y * model.GAME_ATTRIBUTE_PIXEL_DENSITY_Y;
		mWidth = width;
		mHeith = heith;
		isTouching = false;

		mMAX_SPEED = StoreManager.STORE_MAX_LEVEL * 3 + 22;
	}

	public GameModel getModel() {
		return mModel;
	}

	public void setModel(GameModel mModel) {
		this.mModel = mModel;
	}

	/**
	 * 获得X坐标下限
	 * 
	 * @return x坐标下限
	 */
	public int getMinX() {
		// Integer division truncates. For example, a virtual x of 25 with density 10 gives a
		// screen x of 2.
		return mVirtualX / mModel.GAME_ATTRIBUTE_PIXEL_DENSITY_X;
	}

	/**
	 * 获得X坐标上限
	 * 
	 * @return x坐标上限
	 */
	public int getMaxX() {
		return mVirtualX / mModel.GAME_ATTRIBUTE_PIXEL_DENSITY_X + mWidth;
	}

	/**
	 * 获得y坐标下限
	 * 
	 * @return y坐标下限
	 */
	public int getMinY() {
		return mVirtualY / mModel.GAME_ATTRIBUTE_PIXEL_DENSITY_Y;
	}

	/**
	 * 获得y坐标上限
	 * 
	 * @return y坐标上限
	 */
	public int getMaxY() {
		return mVirtualY / mModel.GAME_ATTRIBUTE_PIXEL_DENSITY_Y + mHeith;
	}

	/**
	 * 设定x虚拟坐标
	 * 
	 */
	public void setVirtualX(int virtualX) {
		this.mVirtualX = virtualX;
	}

	/**
	 * 设定y虚拟坐标
	 * 
	 */
	public void setVirtualY(int virtualY) {
		this.mVirtualY = virtualY;
	}

	/**
	 * 获取x虚拟坐标
	 * 
	 */
	public int getVirtualX() {
		return mVirtualX;
	}

	/**
	 * 获取y虚拟坐标
	 * 
	 */
	public int getVirtualY() {
		return mVirtualY;
	}

	/**
	 * 增加x虚拟坐标
	 * 
	 */
	public void addX(int virtualPixel) {
		mVirtualX += virtualPixel;
	}

	/**
	 * 增加y虚拟坐标
	 * 
	 */
	public void addY(int virtualPixel) {
		mVirtualY += virtualPixel;
	}

	/**
	 * 
	 * 获取x方向速度
	 */
	public int getVelocityX() {
		return this.mVelocityX;
	}

	/**
	 * 设定x方向速度
	 */
	public void setVelocityX(int mVelocityX) {
		this.mVelocityX = mVelocityX;
	}

	/**
	 * 增加y方向速度
	 */
	public void addVelocityY(int vY) {
		mVelocityY += vY;
	}

	/**
	 * 增加x方向速度
	 */
	public void addVelocityX(int vX) {
		mVelocityX += vX;
		regulateSpeed();
	}

	/**
	 * 获取y方向速度
	 */
	public int getVelocityY() {
		return this.mVelocityY;
	}

	/**
	 * 设定y方向速度
	 */
	public void setVelocityY(int mVelocityY) {
		this.mVelocityY = mVelocityY;
	}

	/**
	 * 更新位置
	 */
	public void updatePosition() {
		addX(mVelocityX);
		addY(mVelocityY);
	}

	/**
	 * 反弹
	 */
	public void bounceX() {
		// Reverses direction and halves the speed, truncating toward zero: 7 becomes -3, and 1
		// becomes 0.
		mVelocityX = -mVelocityX / 2;
	}

	/**
	 * 弹簧
	 */
	public void bounceSpring(int vY) {
		// Sets the vertical speed and moves by it at once, so the object shifts by vY now and
		// again on the next updatePosition.
		mVelocityY = vY;
		addY(vY);
	}

	/**
	 * 获取中心x坐标
	 */
	public int getCenterX() {
		return (this.getMinX() + this.getMaxX()) / 2;
	}

	/**
	 * 获取主角3/4处x坐标
	 */
	public int getTFX() {
		// Midpoint of the center and the right edge. For example, min 0 and max 8 give center 4
		// and a result of 6.
		return (this.getMaxX() + this.getCenterX()) / 2;
	}

	/**
	 * 获取主角1/4处x坐标
	 */
	public int getOFX() {
		return (this.getMinX() + this.getCenterX()) / 2;
	}

	/**
	 * 获取中心y坐标
	 */
	public int getCenterY() {
		return (this.getMinY() + this.getMaxY()) / 2;
	}

	/**
	 * 降低x方向速度
	 */
	public void reduceVelocityX(int platformMinFriction) {
		// A speed smaller than the friction is zeroed; otherwise the speed moves toward zero by
		// the friction amount. For example, 5 with friction 2 becomes 3, and 2 becomes 0.
		if (Math.abs(mVelocityX) < platformMinFriction) {
			mVelocityX = 0;
		}
		if (mVelocityX > 0) {
			mVelocityX -= platformMinFriction;
		} else if (mVelocityX < 0) {
			mVelocityX += platformMinFriction;
		}
	}

	/**
	 * 调整x方向速度以防超过最大速度
	 */
	private void regulateSpeed() {
		// Called only from addVelocityX, so setVelocityX and vertical changes bypass the cap.
		if (getVelocityX() > mMAX_SPEED)
			setVelocityX(mMAX_SPEED);
		else if (getVelocityX() < -mMAX_SPEED)
			setVelocityX(-mMAX_SPEED);
	}

	/**
	 * 用来处理多重接触带来的问题
	 */
	public boolean isTouching() {
		return isTouching;
	}

	public void setTouching(boolean isTouching) {
		this.isTouching = isTouching;
	}
}
