/*
 * A platform with a type, a looping frame animation and a countdown for unstable boards. nextFrame
 * cycles frame indexes, isBoardBreak ticks the countdown down from 6, and isMarked reports whether
 * the countdown has started. setTouched raises the model's level only on the first call, and
 * fixTouching makes later setTouching calls be ignored for a set count.
 */
package imagic.mobile.scared.piggy.data;

import imagic.mobile.scared.piggy.engine.GameModel;

public class PlatForm extends GameObject {
	/**
	 * 木板是否被踩过
	 */
	private boolean isTouched;
	private boolean isLeft;

	/**
	 * 木板是否被主角接触到
	 */
	private boolean isRoleTouched;
	private int mType;
	private int mFrameAmount;
	private int mFrameDelay;
	private int mFrameCounter;
	private int mUnstableBoardDelay;

	public int getType() {
		return mType;
	}

	/**
	 * 木板倒计时结束
	 * 
	 * @return 木板是否断裂
	 */
	public boolean isBoardBreak() {
		// Each call is one countdown tick. A fresh board returns true on the sixth call and keeps
		// returning true after that.
		--mUnstableBoardDelay;
		return mUnstableBoardDelay <= 0;
	}

	/**
	 * 木板是否被标记
	 * 
	 * @return 木板是否被标记
	 */
	public boolean isMarked() {
		// Any call to isBoardBreak moves the counter off 6, which marks the board.
		return mUnstableBoardDelay != 6;
	}

	/**
	 * 计算木板下一帧
	 * 
	 * @return 木板下一帧
	 */
	public int nextFrame() {
		try {
			// The index is read before finally increments the counter. With 3 frames and a delay
			// of 2, the calls return 0,0,1,1,2,2 and then wrap. frameDelay must be nonzero.
			return this.mFrameCounter / this.mFrameDelay;
		} finally {
			this.mFrameCounter++;
			if (this.mFrameCounter == this.mFrameAmount * this.mFrameDelay) {
				this.mFrameCounter = 0;
			}
		}
	}

	/**
	 * 各项参数初始化
	 */
	public PlatForm(int x, int y, int width, int height, int type,
			int frameAmount, int frameDelay, GameModel model) {
		super(x, y, width, height, model);
		this.mType = type;
		this.mFrameAmount = frameAmount;
		this.mFrameDelay = frameDelay;
		this.mUnstableBoardDelay = 6;
		this.mFrameCounter = 0;
		this.isTouched = false;
		this.isRoleTouched = false;
		this.isLeft = false;
		delayTouching = 0;
	}

	/**
	 * 平台是否被踩过
	 * 
	 * @return 是否被踩过
	 */
	public boolean isTouched() {
		return isTouched;
	}

	/**
	 * 标记平台被踩过，第一次被踩时提升等级
	 */
	public void setTouched() {
		if (!isTouched) {
			mModel.increaseLevel();
		}
		isTouched = true;
	}

	public void setLeft() {
		isLeft = true;
	}

	public boolean isLeft() {
		return isLeft;
	}

	private int delayTouching;

	/**
	 * 防着后面的砖块触动自己，固定平台位置需要时使用
	 */
	public void fixTouching(int delay) {
		delayTouching = delay;
	}

	/**
	 * 用来处理多重接触带来的问题 防着后面的砖块触动自己，固定平台位置需要时使用
	 */
	@Override
	public void setTouching(boolean isTouching) {
		// While delayTouching is positive, each call uses up one count and is otherwise dropped.
		// For example, fixTouching(2) ignores the next two calls.
		if (delayTouching > 0) {
			--delayTouching;
		} else {
			super.setTouching(isTouching);
		}
	}

	/**
	 * 木板是否被主角触碰
	 * 
	 * @return 是否被主角触碰
	 */
	public boolean isRoleTouched() {
		return isRoleTouched;
	}

	/**
	 * 标记木板被主角触碰
	 */
	public void setRoleTouched() {
		isRoleTouched = true;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public boolean isInvisible() {
		// Type 6 marks an invisible platform.
		return this.mType == 6;
	}
}
