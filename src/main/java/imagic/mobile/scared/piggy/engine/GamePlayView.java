/*
 * Runs the play field on a SurfaceView. The public methods start, pause, resume, stop and reset a
 * run, while the drawing thread calls onDraw. onDraw turns tilt or a held tap into a push, feeds
 * it to GameModel.step, plays the sounds the model queued and renders the world. Fields shared by
 * the UI thread and the drawing thread are volatile, and each frame works on a local copy of
 * mModel. When the model reports the run over, gameOver stores a beaten best and posts the menu to
 * the main thread.
 */
package imagic.mobile.scared.piggy.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import imagic.mobile.scared.piggy.MainActivity;
import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.data.BottomBarAnimation;
import imagic.mobile.scared.piggy.data.Brick;
import imagic.mobile.scared.piggy.data.DynamicScore;
import imagic.mobile.scared.piggy.data.Food;
import imagic.mobile.scared.piggy.data.GameObject;
import imagic.mobile.scared.piggy.data.PlatForm;
import imagic.mobile.scared.piggy.data.Role;
import imagic.mobile.scared.piggy.data.ScreenAttribute;
import imagic.mobile.scared.piggy.util.ConstantInfo;
import imagic.mobile.scared.piggy.util.StoreManager;
import imagic.mobile.scared.piggy.util.TouchManager;
import imagic.mobile.scared.piggy.util.Typefaces;

/**
 * The play field. GameThread calls onDraw every frame while a run goes on: it steps the model and
 * draws it. A run is paused only while it runs; reset keeps a running (paused) run.
 */
public class GamePlayView extends SurfaceView implements SurfaceHolder.Callback {
	/** the push of a held side or a tilt */
	private static final int ACCELERATION = 8;
	/**
	 * render indexes this table with r.getRoleShape(), so the order of entries is the shape
	 * numbering.
	 */
	private static final int[] ROLE = { R.drawable.role_standing, R.drawable.role_freefall1,
			R.drawable.role_freefall2, R.drawable.role_freefall3, R.drawable.role_freefall4,
			R.drawable.role_moving_left1, R.drawable.role_moving_left2, R.drawable.role_moving_left3,
			R.drawable.role_moving_left4, R.drawable.role_moving_right1, R.drawable.role_moving_right2,
			R.drawable.role_moving_right3, R.drawable.role_moving_right4, R.drawable.role_flyleft1,
			R.drawable.role_flyleft2, R.drawable.role_flyleft3, R.drawable.role_flyleft4,
			R.drawable.role_flyright1, R.drawable.role_flyright2, R.drawable.role_flyright3,
			R.drawable.role_flyright4, R.drawable.role_deadman };
	/**
	 * Every raw sound the model queues, or that ready ticks, must be listed here: play finds its
	 * pool id only through mSoundIds, which the constructor fills from this table.
	 */
	private static final int[] SOUNDS = { R.raw.brick, R.raw.clock, R.raw.fall, R.raw.helmet,
			R.raw.hit, R.raw.kickcog, R.raw.magnet, R.raw.moving, R.raw.normal, R.raw.scream,
			R.raw.spiked, R.raw.spring, R.raw.tools, R.raw.unstable };

	/**
	 * Gets the ready-screen touches and the end-of-run showSplash call; while null, both do
	 * nothing.
	 */
	private MainActivity mSplash;
	private GameThread mThread;
	/** the run, prepared by ready or startGame; package-private so tests can place objects */
	volatile GameModel mModel;
	/**
	 * mRunning stays true while a run is paused, so isPaused needs both flags.
	 */
	private volatile boolean mRunning;
	private volatile boolean mPaused;
	private volatile boolean mControlTap = true;
	private boolean mMuteSound;
	/**
	 * Push from the last tilt, used whenever no tap is held; it lasts until the next sensor value,
	 * a resume or a reset.
	 */
	private volatile int mSensorAcceleration;
	private TouchManager mTouchManager;
	/**
	 * Bound to the main looper, so gameOver can hand the menu to the UI thread from the drawing
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** package-private so tests can hear it */
	final SoundPool mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps a raw resource id to the id SoundPool.load returned for it.
	 */
	private final SparseIntArray mSoundIds = new SparseIntArray();

	private final Drawable[] mRoleImages = new Drawable[ROLE.length];
	private final Drawable[] mBrickImages;
	private final Drawable[] mFoodImages;
	private final Drawable[] mMovingImages;
	private final Drawable mBackground, mTopBar, mNormal, mSpiked, mSpring1, mSpring2, mUnstable1,
			mUnstable2, mHelmet, mMagnet, mRoleHelmet, mHPFull, mHPEmpty, mHPLock, mTapLeft, mTapRight;
	private final BottomBarAnimation mBottomBar;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GamePlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		Resources res = context.getResources();
		for (int i = 0; i < ROLE.length; i++)
			mRoleImages[i] = res.getDrawable(ROLE[i]);
		mBrickImages = load(res, R.drawable.brick1, R.drawable.brick2, R.drawable.brick3, R.drawable.brick4);
		mFoodImages = load(res, R.drawable.food_1, R.drawable.food_2, R.drawable.food_3);
		mMovingImages = load(res, R.drawable.footboard_moving1, R.drawable.footboard_moving2,
				R.drawable.footboard_moving3);
		mBackground = res.getDrawable(R.drawable.bg_game);
		mTopBar = res.getDrawable(R.drawable.top_bar);
		mNormal = res.getDrawable(R.drawable.footboard_normal);
		mSpiked = res.getDrawable(R.drawable.footboard_spiked);
		mSpring1 = res.getDrawable(R.drawable.footboard_spring1);
		mSpring2 = res.getDrawable(R.drawable.footboard_spring2);
		mUnstable1 = res.getDrawable(R.drawable.footboard_unstable1);
		mUnstable2 = res.getDrawable(R.drawable.footboard_unstable2);
		mHelmet = res.getDrawable(R.drawable.helmet);
		mMagnet = res.getDrawable(R.drawable.magnet);
		mRoleHelmet = res.getDrawable(R.drawable.role_helmet);
		mHPFull = res.getDrawable(R.drawable.hpfull);
		mHPEmpty = res.getDrawable(R.drawable.hpempty);
		mHPLock = res.getDrawable(R.drawable.hplock);
		mTapLeft = res.getDrawable(R.drawable.tap_hold_left);
		mTapRight = res.getDrawable(R.drawable.tap_hold_right);
		mBottomBar = new BottomBarAnimation(res);
		// Each raw id is loaded once here, and play reuses the pool id stored for it.
		for (int id : SOUNDS)
			mSoundIds.put(id, mSoundPool.load(context, id, 1));
		mPaint.setColor(Color.WHITE);
		mPaint.setTypeface(Typefaces.get(context, "fonts/pipe.ttf"));
		mPaint.setTextAlign(Paint.Align.CENTER);
		mTouchManager = new TouchManager(res.getDisplayMetrics().density);
	}

	private static Drawable[] load(Resources res, int... ids) {
		Drawable[] images = new Drawable[ids.length];
		for (int i = 0; i < ids.length; i++)
			images[i] = res.getDrawable(ids[i]);
		return images;
	}

	public void setSplash(MainActivity splash) {
		mSplash = splash;
	}

	public void setSettings(boolean controlTap, boolean muteSound) {
		mControlTap = controlTap;
		mMuteSound = muteSound;
	}

	/** Starts the run that ready prepared, or a new one. */
	public void startGame() {
		// A model made by ready, or a paused run's model, is kept and continued; only a missing or
		// finished one is replaced by a fresh run from the stored upgrade levels.
		if (mModel == null || mModel.mOver)
			mModel = newModel();
		mRunning = true;
		mPaused = false;
		// A Java thread cannot be restarted once it has ended, as after gameOver stops it, so a
		// new one is made; a live one is only unpaused.
		if (mThread == null || !mThread.isRunning()) {
			mThread = new GameThread(this);
			mThread.setRunning(true);
			mThread.start();
		} else {
			mThread.setPaused(false);
		}
	}

	/** Ends the run and its thread. */
	public void stopGame() {
		mRunning = false;
		mPaused = false;
		if (mThread != null) {
			mThread.setRunning(false);
			mThread.setPaused(false);
			try {
				// Waits up to a second for the loop to end. An interrupt just ends the wait, and
				// the reference is dropped either way, so startGame makes a new thread.
				mThread.join(1000);
			} catch (InterruptedException e) {
			}
			mThread = null;
		}
	}

	public void pauseGame() {
		// There is nothing to pause between runs; while mRunning is set, startGame has already
		// made mThread.
		if (!mRunning)
			return;
		mPaused = true;
		mThread.setPaused(true);
	}

	public void resumeGame() {
		if (!mRunning)
			return;
		// Drops a tilt value from before the pause; startGame then keeps the unfinished model and
		// unpauses the thread.
		mSensorAcceleration = 0;
		startGame();
	}

	public boolean isPaused() {
		return mRunning && mPaused;
	}

	public boolean isRunning() {
		return mRunning;
	}

	/** Clears the input; a finished run's world goes, a paused one stays to be resumed. */
	public void reset() {
		mSensorAcceleration = 0;
		// A fresh TouchManager forgets any held touch, so no side stays pressed into the next run.
		mTouchManager = new TouchManager(getResources().getDisplayMetrics().density);
		// A paused run still counts as running and keeps its world; a finished one is destroyed,
		// so onDraw shows only the background.
		if (!mRunning && mModel != null) {
			mModel.destroy();
			mModel = null;
		}
	}

	/** The ready countdown, 1 to 10: the new world shows under it; a tick at ready and at go. */
	public void ready(int ready) {
		// Only between runs: a fresh model replaces the finished one and is drawn once, so
		// startGame later finds it not over and continues it.
		if (ready == 1 && !mRunning) {
			mModel = newModel();
			drawStill();
		}
		if (ready == 1 || ready == 6)
			play(R.raw.clock);
	}

	/** 2 tilted left, -2 tilted right, 0 level. */
	public void handleSensorMoving(int value) {
		mSensorAcceleration = value == 2 ? -ACCELERATION : value == -2 ? ACCELERATION : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (!mRunning) {
			// the ready screen is over the view: a held side trains the piggy as a tilt does
			if (mSplash == null)
				return true;
			// Lifting or cancelling makes the piggy stand; any other action picks a side from the
			// touch's x, left or right half.
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				mSplash.setStanding();
			else if (event.getX() < getWidth() / 2)
				mSplash.setLeft();
			else
				mSplash.setRight();
		} else if (mControlTap && !mPaused) {
			// Touches are recorded only while playing; onDraw reads them each frame.
			mTouchManager.update(event);
		}
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}

	private GameModel newModel() {
		// Before layout the view measures 0 by 0, so the display size is used instead.
		int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
		// The design width is 320 units. On a 640-pixel-wide view, d is 2, so the field runs from
		// y 48 down to the height minus 16.
		float d = w / 320f;
		// the spiked top bar is 24 design units high, the bottom bar 8
		GameModel model = new GameModel(new ScreenAttribute(0, (int) (24 * d), w, h - (int) (8 * d), d));
		Context c = getContext();
		model.start(StoreManager.get_speed_level(c), StoreManager.get_hp_level(c),
				StoreManager.get_food_level(c));
		return model;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// One local copy per frame, since ready, reset or startGame may swap mModel from the UI
		// thread meanwhile.
		GameModel model = mModel;
		if (model == null) {
			put(canvas, mBackground, 0, 0, canvas.getWidth(), canvas.getHeight());
			return;
		}
		// A paused run is redrawn but never stepped, so its frame stands still.
		if (mRunning && !mPaused) {
			int acceleration = mSensorAcceleration;
			// Copied because reset may replace the TouchManager during the frame.
			TouchManager touch = mTouchManager;
			if (mControlTap && touch.isPressed())
				acceleration = touch.getPoint().getX() < getWidth() / 2 ? -ACCELERATION : ACCELERATION;
			model.step(acceleration);
			// Each queued sound plays once; clearing the list keeps the next step from replaying
			// it.
			for (int id : model.mSounds)
				play(id);
			model.mSounds.clear();
		}
		render(canvas, model);
		// gameOver clears mRunning, so it runs once per finished model.
		if (mRunning && model.mOver)
			gameOver(model);
	}

	/** Stores a beaten best, ends the run and brings the menu with the score and burgers. */
	private void gameOver(final GameModel model) {
		// Clearing the flags stops further stepping and lets startGame make a new model and
		// thread.
		mRunning = false;
		mPaused = false;
		if (mThread != null)
			mThread.setRunning(false);
		SharedPreferences ranking = getContext().getApplicationContext().getSharedPreferences(
				ConstantInfo.PREFERENCE_RANKING_INFO, Context.MODE_PRIVATE);
		final int score = model.mLevel;
		// Only a strictly higher score counts; with no stored best the base is 0, so a run scoring
		// 0 is never a record.
		final boolean record = score > ranking.getInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 0);
		if (record)
			ranking.edit().putInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, score).commit();
		// The finals carry this run's values into the runnable, which the handler runs on the UI
		// thread.
		mHandler.post(new Runnable() {
			public void run() {
				if (mSplash != null)
					mSplash.showSplash(record, score, model.mBurgers);
			}
		});
	}

	private void play(int id) {
		if (!mMuteSound)
			mSoundPool.play(mSoundIds.get(id), 1, 1, 0, 0, 1);
	}

	private void render(Canvas c, GameModel m) {
		ScreenAttribute s = m.mScreen;
		float d = s.density;
		// Drawn back to front: background, platforms, food, item, role, bricks, then the bars and
		// HUD on top.
		put(c, mBackground, 0, 0, c.getWidth(), c.getHeight());
		for (PlatForm p : m.mPlatForms) {
			// nextFrame is asked of every platform on every render, paused frames included.
			int frame = p.nextFrame();
			switch (p.getType()) {
			case GameModel.MOVING:
				// A left-moving board runs frames 0 to 2 backwards: frame 0 shows image 2.
				put(c, mMovingImages[p.isLeft() ? 2 - frame : frame], p);
				break;
			case GameModel.SPIKED:
				put(c, mSpiked, p);
				break;
			case GameModel.SPRING:
				put(c, p.isTouching() ? mSpring2 : mSpring1, p);
				break;
			case GameModel.UNSTABLE:
				put(c, p.isMarked() ? mUnstable2 : mUnstable1, p);
				break;
			// Nothing is drawn until a landing turns the board normal.
			case GameModel.INVISIBLE:
				break;
			default:
				put(c, mNormal, p);
			}
		}
		for (Food f : m.mFoods)
			put(c, mFoodImages[Math.min(f.mFoodReward, 3) - 1], f);
		if (m.mItem != null)
			put(c, m.mItemType == GameModel.HELMET ? mHelmet : mMagnet, m.mItem);
		Role r = m.mRole;
		int shape = r.getRoleShape();
		// a hurt role blinks
		if (r.isHurt() == 0 || m.mFrame % 4 < 2) {
			put(c, mRoleImages[shape], r);
			// The helmet is laid over the role only when the role is drawn, so it blinks with it.
			if (m.mHelmet > 0)
				put(c, mRoleHelmet, r);
		}
		// Bricks come after the role, so a brick overlapping it is drawn over it.
		for (Brick b : m.mBricks)
			put(c, mBrickImages[b.getType()], b);
		// The top bar covers the bricks, hiding new ones, which start just above minY, until they
		// fall below it.
		put(c, mTopBar, 0, 0, s.maxX, s.minY);
		mBottomBar.setBounds(0, s.maxY, s.maxX, c.getHeight());
		mBottomBar.draw(c);
		// HP slots up to 5: full, empty up to the max, locked beyond it
		int size = (int) (12 * d), y = s.minY + (int) (4 * d);
		for (int i = 0; i < 5; i++) {
			int x = (int) (4 * d) + i * size;
			// With HP 2 and max 3 the slots read full, full, empty, lock, lock.
			put(c, i < r.getHP() ? mHPFull : i < r.getMaxHP() ? mHPEmpty : mHPLock, x, y, x + size, y + size);
		}
		// Item icons start 4 design units past the fifth HP slot; the magnet moves one slot right
		// when the helmet icon is also shown.
		int x = (int) (8 * d) + 5 * size;
		if (m.mHelmet > 0) {
			put(c, mHelmet, x, y, x + size, y + size);
			x += size;
		}
		if (m.mMagnet > 0)
			put(c, mMagnet, x, y, x + size, y + size);
		mPaint.setTextSize(20 * d);
		c.drawText(String.valueOf(m.mLevel), s.maxX - 24 * d, s.minY + 24 * d, mPaint);
		mPaint.setTextSize(14 * d);
		for (DynamicScore score : m.mScoreData.getScores())
			c.drawText("+" + score.getScore(), r.getCenterX(), r.getMinY() - score.getPosition() * 2 * d, mPaint);
		// tap players are shown where to hold at the start
		if (mControlTap && m.mFrame < 60) {
			int h = (int) (64 * d);
			put(c, mTapLeft, 0, s.maxY - h, h, s.maxY);
			put(c, mTapRight, s.maxX - h, s.maxY - h, s.maxX, s.maxY);
		}
	}

	private static void put(Canvas c, Drawable image, GameObject o) {
		put(c, image, o.getMinX(), o.getMinY(), o.getMaxX(), o.getMaxY());
	}

	private static void put(Canvas c, Drawable image, int left, int top, int right, int bottom) {
		image.setBounds(left, top, right, bottom);
		image.draw(c);
	}

	/** A new surface shows the world at once, so a paused run stays behind the menu. */
	public void surfaceCreated(SurfaceHolder holder) {
		drawStill();
	}

	/** Draws the world without stepping it, holding the holder as GameThread does. */
	private void drawStill() {
		SurfaceHolder holder = getHolder();
		synchronized (holder) {
			GameModel model = mModel;
			// Locks only when there is a world to draw; lockCanvas returns null while the surface
			// is not ready, and then nothing is drawn.
			Canvas c = model == null ? null : holder.lockCanvas();
			if (c != null) {
				render(c, model);
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
