/*
 * A square game object that carries a score reward, with vertical motion driven by
 * handleMagnetSpeed.
 */
package imagic.mobile.scared.piggy.data;

import imagic.mobile.scared.piggy.engine.GameModel;

public class Food extends GameObject {
	/**
	 * 当前果实获得分数
	 */
	public int mFoodReward;

	/**
	 * 各项参数初始化
	 */
	public Food(int foodReward, int x, int y, int size, GameModel model) {
		super(x, y, size, size, model);
		this.mFoodReward = foodReward;
		setMAX_SPEED(31);
	}

	public void setX(int x) {
		this.setVirtualX(getModel().GAME_ATTRIBUTE_PIXEL_DENSITY_X * x);
	}

	public void setY(int y) {
		this.setVirtualY(getModel().GAME_ATTRIBUTE_PIXEL_DENSITY_Y * y);
	}

	/**
	 * 控制果实速度
	 */
	public void handleMagnetSpeed(int mAcceleration) {
		// With zero acceleration, friction is a seventh of the vertical speed but at least 2 in
		// magnitude, and speeds under 2 are zeroed. For example, a velocity of 10 gives friction
		// 1, raised to 2, so the velocity becomes 8. This path is not clamped to the maximum
		// speed.
		int friction = getVelocityY() / 7;
		if (mAcceleration == 0) {
			// Deal with friction.
			if (Math.abs(getVelocityY()) < 2) {
				setVelocityY(0);
				friction = 0;
			} else if (getVelocityY() > 0 && friction < 2) {
				friction = 2;
			} else if (getVelocityY() < 0 && friction > -2) {
				friction = -2;
			}
		}
		// Update the velocity.
		addVelocityY(mAcceleration - friction);
	}
}
