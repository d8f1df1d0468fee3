package imagic.mobile.scared.piggy.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.data.Brick;
import imagic.mobile.scared.piggy.data.Food;
import imagic.mobile.scared.piggy.data.GameObject;
import imagic.mobile.scared.piggy.data.PlatForm;
import imagic.mobile.scared.piggy.data.Role;
import imagic.mobile.scared.piggy.data.ScoreData;
import imagic.mobile.scared.piggy.data.ScreenAttribute;

/**
 * One run's world. Platforms rise from the bottom (maxY) toward the spiked top bar (minY) and the
 * role rides them down; each platform first touched raises the level, which is the score. Sizes
 * are pixels (density pixels per design unit), motion is in virtual units.
 */
public class GameModel {
	/** virtual units per pixel, about six per design unit on any screen */
	public int GAME_ATTRIBUTE_PIXEL_DENSITY_X;
	public int GAME_ATTRIBUTE_PIXEL_DENSITY_Y;

	// platform types; 6 is what PlatForm.isInvisible tests
	static final int NORMAL = 1, MOVING = 2, SPIKED = 3, SPRING = 4, UNSTABLE = 5, INVISIBLE = 6;
	static final int HELMET = 1, MAGNET = 2;
	static final int ITEM_FRAMES = 300;
	private static final int HURT_FRAMES = 20;
	private static final int[] LANDING = { 0, R.raw.normal, R.raw.moving, R.raw.spiked,
			R.raw.spring, R.raw.unstable };

	final ScreenAttribute mScreen;
	final Random mRandom = new Random();
	Role mRole;
	/** top to bottom */
	final List<PlatForm> mPlatForms = new ArrayList<PlatForm>();
	final List<Brick> mBricks = new ArrayList<Brick>();
	final List<Food> mFoods = new ArrayList<Food>();
	final ScoreData mScoreData = new ScoreData();
	/** a helmet or magnet (mItemType) riding a platform */
	GameObject mItem;
	int mItemType;
	/** frames left of the worn helmet and of the magnet */
	int mHelmet, mMagnet;
	int mLevel, mBurgers, mFrame;
	boolean mOver;
	/** raw sounds of the last step, for the view to play */
	final List<Integer> mSounds = new ArrayList<Integer>();
	/** the platform the role stands on, null in the air */
	PlatForm mStand;
	/** virtual units per design unit */
	private final int mUnit;
	private int mSize, mFoodReward;

	public GameModel(ScreenAttribute screenAttribute) {
		mScreen = screenAttribute;
		GAME_ATTRIBUTE_PIXEL_DENSITY_X = Math.max(1, Math.round(6 / screenAttribute.density));
		GAME_ATTRIBUTE_PIXEL_DENSITY_Y = GAME_ATTRIBUTE_PIXEL_DENSITY_X;
		mUnit = Math.max(1, Math.round(screenAttribute.density * GAME_ATTRIBUTE_PIXEL_DENSITY_Y));
	}

	/** Lays out a run: the role above a platform mid-screen, more platforms below. */
	void start(int speedLevel, int hpLevel, int foodLevel) {
		mSize = dp(32);
		mFoodReward = 1 + foodLevel;
		PlatForm first = addPlatForm(NORMAL, (mScreen.maxX - dp(72)) / 2, (mScreen.minY + mScreen.maxY) / 2);
		mRole = new Role((mScreen.maxX - mSize) / 2, first.getMinY() - mSize, mSize, mSize, 3, this);
		mRole.setMAX_SPEED(22 + 3 * speedLevel);
		mRole.setMaxHP(2 + hpLevel);
		mRole.setRoleStatus(6);
		spawn();
	}

	public void increaseLevel() {
		mLevel++;
	}

	public void destroy() {
		mPlatForms.clear();
		mBricks.clear();
		mFoods.clear();
		mSounds.clear();
		mItem = null;
		mStand = null;
	}

	int dp(float units) {
		return (int) (units * mScreen.density);
	}

	PlatForm addPlatForm(int type, int x, int y) {
		// only the moving board animates: 3 frames of 2 steps
		PlatForm p = new PlatForm(x, y, dp(72), dp(12), type, type == MOVING ? 3 : 1,
				type == MOVING ? 2 : 1, this);
		mPlatForms.add(p);
		return p;
	}

	/** One frame; acceleration is the player's push, negative to the left. */
	void step(int acceleration) {
		if (mOver)
			return;
		mFrame++;
		// the climb speeds up with the level, to 2.5 times at 120
		int rise = mUnit * (20 + Math.min(mLevel, 120) / 4) / 10;
		for (Iterator<PlatForm> it = mPlatForms.iterator(); it.hasNext();) {
			PlatForm p = it.next();
			p.addY(-rise);
			// a touched unstable board counts down every 4th frame, then breaks
			if (p.getMaxY() < mScreen.minY || p.getType() == UNSTABLE && p.isRoleTouched()
					&& mFrame % 4 == 0 && p.isBoardBreak()) {
				it.remove();
				if (p == mStand)
					mStand = null;
			}
		}
		spawn();
		moveRole(acceleration, rise);
		moveFood(rise);
		moveBricks();
		// the spring keeps its pressed frame while fixTouching holds
		for (PlatForm p : mPlatForms)
			p.setTouching(p == mStand);
		if (mHelmet > 0)
			mHelmet--;
		if (mMagnet > 0)
			mMagnet--;
		mScoreData.updateScores();
	}

	/** New platforms come from the bottom, a gap below the lowest; some carry food or an item. */
	private void spawn() {
		for (;;) {
			int y = mPlatForms.isEmpty() ? mScreen.maxY
					: mPlatForms.get(mPlatForms.size() - 1).getMinY() + dp(64);
			if (y > mScreen.maxY)
				return;
			int n = mRandom.nextInt(10);
			int type = mLevel < 3 || n < 5 ? NORMAL : n - 3;
			PlatForm p = addPlatForm(type, mScreen.minX + mRandom.nextInt(mScreen.maxX - mScreen.minX - dp(72)), y);
			if (type == MOVING && mRandom.nextBoolean())
				p.setLeft();
			int x = p.getCenterX() - dp(10);
			if (type != SPIKED && mRandom.nextInt(3) == 0) {
				mFoods.add(new Food(mFoodReward, x, y - dp(22), dp(20), this));
			} else if (mItem == null && mLevel >= 5 && mRandom.nextInt(8) == 0) {
				mItemType = mRandom.nextBoolean() ? HELMET : MAGNET;
				mItem = new GameObject(x, y - dp(22), dp(20), dp(20), this);
			}
		}
	}

	private void moveRole(int acc, int rise) {
		Role r = mRole;
		int d = GAME_ATTRIBUTE_PIXEL_DENSITY_Y;
		boolean dead = r.getRoleStatus() == 9;
		if (dead)
			acc = 0;
		if (r.isHurt() > 0)
			r.setHurt(r.isHurt() - 1);
		PlatForm p = mStand;
		if (p != null) {
			// walking; just hit, the role slides with double friction
			if (r.isHurt() > 0)
				r.handleImpactSpeed(acc, 2);
			else
				r.handleSpeed(acc);
			if (acc == 0)
				r.reduceVelocityX(2);
			if (p.getType() == MOVING)
				r.addX(p.isLeft() ? -mUnit / 2 : mUnit / 2);
			r.updatePosition();
			r.setVirtualY(p.getVirtualY() - mSize * d);
			r.setRoleStatus(acc < 0 ? 1 : acc > 0 ? 2 : 0);
			if (!over(r, p))
				mStand = null;
		} else {
			r.handelFlySpeed(acc);
			r.addVelocityY(Math.max(1, mUnit / 3));
			if (r.getVelocityY() > mUnit * 5)
				r.setVelocityY(mUnit * 5);
			int bottom = r.getVirtualY() + mSize * d;
			r.updatePosition();
			if (!dead) {
				r.setRoleStatus(acc < 0 ? 7 : acc > 0 ? 8 : 6);
				// lands where its feet crossed a platform's top this frame
				for (PlatForm q : mPlatForms) {
					if (over(r, q) && bottom <= q.getVirtualY() + rise
							&& r.getVirtualY() + mSize * d >= q.getVirtualY()) {
						land(q);
						break;
					}
				}
			}
		}
		if (r.getMinX() < mScreen.minX) {
			r.bounceX();
			r.setVirtualX(mScreen.minX * GAME_ATTRIBUTE_PIXEL_DENSITY_X);
		} else if (r.getMaxX() > mScreen.maxX) {
			r.bounceX();
			r.setVirtualX((mScreen.maxX - mSize) * GAME_ATTRIBUTE_PIXEL_DENSITY_X);
		}
		if (r.getMinY() < mScreen.minY) {
			// the spikes hurt and knock the role off its platform
			mSounds.add(R.raw.hit);
			hurt();
			mStand = null;
			r.setVirtualY(mScreen.minY * d);
			r.setVelocityY(0);
		}
		if (r.getMinY() > mScreen.maxY) {
			mOver = true;
			if (!dead)
				mSounds.add(R.raw.fall);
		}
	}

	private void land(PlatForm p) {
		Role r = mRole;
		mStand = p;
		r.setVelocityY(0);
		r.setVirtualY(p.getVirtualY() - mSize * GAME_ATTRIBUTE_PIXEL_DENSITY_Y);
		p.setTouched();
		// an invisible board shows once stepped on
		if (p.isInvisible())
			p.setType(NORMAL);
		int type = p.getType();
		mSounds.add(LANDING[type]);
		if (type == SPIKED) {
			hurt();
			return;
		}
		// a safe landing gives back one HP
		r.setIncreaseHP(1);
		r.increaseHP();
		if (type == SPRING) {
			r.bounceSpring(-mUnit * 6);
			p.fixTouching(6);
			mStand = null;
		} else if (type == UNSTABLE) {
			p.setRoleTouched();
		}
	}

	/** Takes one HP, then none for HURT_FRAMES; at 0 the role dies and drops off the screen. */
	private void hurt() {
		Role r = mRole;
		if (r.isHurt() > 0 || r.getRoleStatus() == 9)
			return;
		r.setHurt(HURT_FRAMES);
		r.setHP(r.getHP() - 1);
		if (r.getHP() <= 0) {
			r.setRoleStatus(9);
			mStand = null;
			mSounds.add(R.raw.scream);
		}
	}

	private void moveFood(int rise) {
		Role r = mRole;
		boolean alive = r.getRoleStatus() != 9;
		for (Iterator<Food> it = mFoods.iterator(); it.hasNext();) {
			Food f = it.next();
			f.addY(-rise);
			if (mMagnet > 0) {
				// pulled toward the role in y, stepped toward it in x
				int dy = r.getCenterY() - f.getCenterY();
				f.handleMagnetSpeed(dy > 0 ? mUnit : dy < 0 ? -mUnit : 0);
				int dx = r.getCenterX() - f.getCenterX();
				f.setX(f.getMinX() + Math.max(-dp(4), Math.min(dp(4), dx)));
			} else {
				f.handleMagnetSpeed(0);
			}
			f.updatePosition();
			if (alive && touches(r, f)) {
				mBurgers += f.mFoodReward;
				mScoreData.addScore(f.mFoodReward);
				mSounds.add(R.raw.kickcog);
				it.remove();
			} else if (f.getMaxY() < mScreen.minY) {
				it.remove();
			}
		}
		if (mItem != null) {
			mItem.addY(-rise);
			if (alive && touches(r, mItem)) {
				if (mItemType == HELMET)
					mHelmet = ITEM_FRAMES;
				else
					mMagnet = ITEM_FRAMES;
				mSounds.add(mItemType == HELMET ? R.raw.tools : R.raw.magnet);
				mItem = null;
			} else if (mItem.getMaxY() < mScreen.minY) {
				mItem = null;
			}
		}
	}

	private void moveBricks() {
		Role r = mRole;
		// from level 5 on, bricks drop from the top bar
		if (mLevel >= 5 && mRandom.nextInt(60) == 0)
			mBricks.add(new Brick(mRandom.nextInt(4), mScreen.minX
					+ mRandom.nextInt(mScreen.maxX - mScreen.minX - dp(20)), mScreen.minY - dp(20), dp(20), this));
		for (Iterator<Brick> it = mBricks.iterator(); it.hasNext();) {
			Brick b = it.next();
			b.addVelocityY(Math.max(1, mUnit / 3));
			if (b.getVelocityY() > mUnit * 5)
				b.setVelocityY(mUnit * 5);
			b.updatePosition();
			// each brick strikes once: a helmet knocks it away, else it hurts and pushes the role
			if (!b.isTouching() && r.getRoleStatus() != 9 && touches(b, r)) {
				b.setTouching(true);
				int side = b.getCenterX() < r.getCenterX() ? 1 : -1;
				if (mHelmet > 0) {
					b.setVelocityY(-b.getVelocityY() / 2);
					b.setVelocityX(-side * mUnit * 3);
					mSounds.add(R.raw.helmet);
				} else {
					r.addVelocityX(side * mUnit * 5);
					mSounds.add(R.raw.brick);
					hurt();
				}
			}
			if (b.getMinY() > mScreen.maxY)
				it.remove();
		}
	}

	/** the role's middle half is over the platform */
	private static boolean over(Role r, PlatForm p) {
		return r.getTFX() > p.getMinX() && r.getOFX() < p.getMaxX();
	}

	private static boolean touches(GameObject a, GameObject b) {
		return a.getMinX() < b.getMaxX() && b.getMinX() < a.getMaxX()
				&& a.getMinY() < b.getMaxY() && b.getMinY() < a.getMaxY();
	}
}
