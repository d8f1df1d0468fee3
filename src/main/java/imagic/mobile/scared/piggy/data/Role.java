/*
 * The player character: an animation shape chosen from the status, horizontal speed under three
 * friction rules, a hurt flag, and HP with a pending increase. getRoleShape advances the frame
 * counter on every call, so it acts as the per-frame animation tick. setMaxHP refills HP, and
 * increaseHP applies the amount last given to setIncreaseHP, up to the maximum.
 */
package imagic.mobile.scared.piggy.data;

import imagic.mobile.scared.piggy.engine.GameModel;

public class Role extends GameObject {
	/**
	 * 当前外形
	 */
	private int mRoleShape;
	/**
	 * 是否受伤
	 */
	private int ishurt;
	/**
	 * 增加血量
	 */
	private int isincrease;
	/**
	 * 当前执行状态
	 */
	private int mRoleStatus;
	/**
	 * Counts getRoleShape calls since the last shape change.
	 */
	private int mFrameCounter = 0;
	/**
	 * 帧速度
	 */
	private int mFrameDelay;
	/**
	 * 满血量
	 */
	private int mMaxHP;
	/**
	 * 当前血量
	 */
	private int mHP;

	/**
	 * 获取帧速度
	 * 
	 * @return 帧速度
	 */
	public int getmFrameDelay() {
		return mFrameDelay;
	}

	/**
	 * 设定帧速度
	 * 
	 * @param mFrameDelay
	 *            设定帧速度
	 */
	public void setmFrameDelay(int mFrameDelay) {
		this.mFrameDelay = mFrameDelay;
	}

	/**
	 * 各项参数初始化
	 */
	public Role(int x, int y, int width, int height, int frameDelay,
			GameModel model) {
		super(x, y, width, height, model);
		this.mFrameDelay = frameDelay;
		this.mRoleStatus = 0;
		this.mRoleShape = 0;
		this.mMaxHP = 1;
		this.mHP = 1;
		setHurt(0);
		setIncreaseHP(0);
	}

	/**
	 * 获取主角当前执行状态
	 * 
	 * @return 主角当前执行状态
	 */
	public int getRoleStatus() {
		return this.mRoleStatus;
	}

	/**
	 * 设置主角当前执行状态
	 * 
	 * @param roleStatus
	 *            主角当前执行状态
	 */
	public void setRoleStatus(int roleStatus) {
		this.mRoleStatus = roleStatus;
	}

	/**
	 * 获取主角当前外形
	 * 
	 * @return 主角当前外形
	 */
	public int getRoleShape() {
		this.mFrameCounter++;

		// Status 9 forces shape 21, but the counter above still increments.
		if (mRoleStatus == 9) {
			this.mRoleShape = 21;
			return this.mRoleShape;
		}

		// Once the counter reaches the delay, the shape steps and the delay is reset to 3,
		// whatever was set before. Each status loops four shapes: status 6 uses 1–4, statuses 1
		// and 4 use 5–8, statuses 2 and 5 use 9–12, status 7 uses 13–16, and status 8 uses 17–20.
		// A shape outside the loop enters it at the loop's first shape. Statuses 0 and 3 hold
		// shape 0, and other statuses keep the current shape.
		if (this.mFrameCounter >= this.mFrameDelay) {
			// 切换当前状态后第一帧的时间加速
			this.mFrameDelay = 3;
			this.mFrameCounter = 0;
			// 动画状态切换
			if (mRoleStatus == 0 || mRoleStatus == 3) {
				mRoleShape = 0;
			} else if (mRoleStatus == 6) {
				if (this.mRoleShape == 1) {
					this.mRoleShape = 2;
				} else if (this.mRoleShape == 2) {
					this.mRoleShape = 3;
				} else if (this.mRoleShape == 3) {
					this.mRoleShape = 4;
				} else {
					this.mRoleShape = 1;
				}
			} else if (mRoleStatus == 7) {
				if (this.mRoleShape == 13) {
					this.mRoleShape = 14;
				} else if (this.mRoleShape == 14) {
					this.mRoleShape = 15;
				} else if (this.mRoleShape == 15) {
					this.mRoleShape = 16;
				} else {
					this.mRoleShape = 13;
				}
			} else if (mRoleStatus == 8) {
				if (this.mRoleShape == 17) {
					this.mRoleShape = 18;
				} else if (this.mRoleShape == 18) {
					this.mRoleShape = 19;
				} else if (this.mRoleShape == 19) {
					this.mRoleShape = 20;
				} else {
					this.mRoleShape = 17;
				}
			} else if (mRoleStatus == 2 || mRoleStatus == 5) {
				if (this.mRoleShape == 9) {
					this.mRoleShape = 10;
				} else if (this.mRoleShape == 10) {
					this.mRoleShape = 11;
				} else if (this.mRoleShape == 11) {
					this.mRoleShape = 12;
				} else {
					this.mRoleShape = 9;
				}
			} else if (mRoleStatus == 1 || mRoleStatus == 4) {
				if (this.mRoleShape == 5) {
					this.mRoleShape = 6;
				} else if (this.mRoleShape == 6) {
					this.mRoleShape = 7;
				} else if (this.mRoleShape == 7) {
					this.mRoleShape = 8;
				} else {
					this.mRoleShape = 5;
				}
			}
		}
		return this.mRoleShape;
	}

	/**
	 * 处理速度，在无外力作用时进行x方向速度阻力计算
	 * 
	 * @param mRoleAcceleration
	 *            加速度
	 */
	public void handleSpeed(int mRoleAcceleration) {
		// With zero acceleration, friction is a seventh of the speed with a magnitude of at least
		// 2, and speeds under 2 stop. For example, 20 becomes 18, and -5 gets friction -2 and
		// becomes -3. The result is clamped by addVelocityX.
		int friction = getVelocityX() / 7;
		if (mRoleAcceleration == 0) {
			// Deal with friction.
			if (Math.abs(getVelocityX()) < 2) {
				setVelocityX(0);
				friction = 0;
			} else if (getVelocityX() > 0 && friction < 2) {
				friction = 2;
			} else if (getVelocityX() < 0 && friction > -2) {
				friction = -2;
			}
		}
		// Update the velocity.
		addVelocityX(mRoleAcceleration - friction);
	}

	/**
	 * 主角不受伤
	 */
	public void nothurt() {
		this.setHurt(0);
	}

	/**
	 * 处理撞击时带来的方向移动
	 * 
	 * @param mRoleAcceleration
	 *            加速度
	 * @param ratio
	 *            阻力倍率
	 */
	public void handleImpactSpeed(int mRoleAcceleration, double ratio) {
		// ratio scales the friction before the minimum of 2 is applied. For example, a velocity of
		// 14 with ratio 2 gives friction 4, so the velocity becomes 10.
		int friction = (int) (getVelocityX() * ratio / 7);
		if (mRoleAcceleration == 0) {
			// Deal with friction.
			if (Math.abs(getVelocityX()) < 2) {
				setVelocityX(0);
				friction = 0;
			} else if (getVelocityX() > 0 && friction < 2) {
				friction = 2;
			} else if (getVelocityX() < 0 && friction > -2) {
				friction = -2;
			}
		}
		// Update the velocity.
		addVelocityX(mRoleAcceleration - friction);
	}

	/**
	 * 是否受伤
	 * 
	 * @return 是否受伤
	 */
	public int isHurt() {
		return getHurt();
	}

	/**
	 * 设定受伤状态
	 * 
	 */
	public void setHurt(int hurt) {
		this.ishurt = hurt;
	}

	/**
	 * 处理主角飞行带来横向速度
	 * 
	 * @param mRoleAcceleration
	 *            加速度
	 */
	public void handelFlySpeed(int mRoleAcceleration) {
		// Friction is the speed divided by 7 and then by 2, each step truncating. With zero
		// acceleration the velocity is left unchanged.
		int friction = getVelocityX() / 7 / 2;
		if (mRoleAcceleration != 0) {
			// Update the velocity.
			addVelocityX(mRoleAcceleration - friction);
		}
	}

	/**
	 * @return the ishurt
	 */
	public int getHurt() {
		return ishurt;
	}

	public int getMaxHP() {
		return mMaxHP;
	}

	/**
	 * HP is refilled to the value passed in; the maximum is capped at 5.
	 */
	public void setMaxHP(int maxHP) {
		mMaxHP = maxHP;
		mHP = maxHP;
		if (this.mMaxHP > 5) {
			this.mMaxHP = 5;
		}
	}

	public int getHP() {
		return mHP;
	}

	public void setHP(int hp) {
		mHP = hp;
	}

	/**
	 * 增加血量
	 */
	public void increaseHP() {
		// The pending amount is added once and then cleared, so repeated calls add nothing until
		// setIncreaseHP runs again.
		mHP += isincrease;
		if (mHP > mMaxHP) {
			mHP = mMaxHP;
		}
		isincrease = 0;
	}

	public void setIncreaseHP(int value) {
		isincrease = value;
	}

	public int getIncrease() {
		return isincrease;
	}
}
