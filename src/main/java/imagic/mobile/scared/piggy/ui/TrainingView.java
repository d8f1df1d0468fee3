/*
 * Draws a single role sprite that slides left and right along the bottom of the view, driven by
 * readings passed to handleMoving(float). onSizeChanged derives a scale from the view width, loads
 * and scales the sprite bitmaps, and builds the screen attribute, game model and role that doDraw
 * relies on, so it has to run before the first draw. onDraw calls doDraw and then invalidate(), so
 * the view redraws continuously. doDraw advances the role one physics step each time a 60 ms tick
 * passes. It then picks one of four left or right frames, or the standing image, from that tick.
 */
package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.data.Role;
import imagic.mobile.scared.piggy.data.ScreenAttribute;
import imagic.mobile.scared.piggy.engine.GameModel;

public class TrainingView extends View {

	private ScreenAttribute mScreenAttribute;
	
	private GameModel mGameModel;
	
	private Role mRole;

	/**
	 * Pixels per game unit, the width divided by 120; sprites are 48 units square, so a
	 * 720-pixel-wide view gives 6 and 288-pixel sprites.
	 */
	private float density;
	private Context mContext;
	/**
	 * Acceleration actually applied to the role; only ever -4, 0 or 4, and it lags behind
	 * mUserAcceleration by the delay in handleMoving().
	 */
	private int mRoleAcceleration=0;
	/**
	 * Uptime of the first draw; 0 means the animation clock has not started yet.
	 */
	private long movieStart=0;
	/**
	 * Frame index 0 to 3 seen on the previous draw, compared against the current one to detect a
	 * new tick.
	 */
	private int previousframe=0;
	/**
	 * Ticks counted since the input last asked for a nonzero acceleration.
	 */
	private int mActionDelayCount=0;
	
	/**
	 * Latest acceleration requested through handleMoving(float): -4, 0 or 4.
	 */
	private int mUserAcceleration=0;
	
	private Bitmap mRoleStandImage;
	private Bitmap mRoleMovingLeftImage1;
	private Bitmap mRoleMovingLeftImage2;
	private Bitmap mRoleMovingLeftImage3;
	private Bitmap mRoleMovingLeftImage4;
	private Bitmap mRoleMovingRightImage1;
	private Bitmap mRoleMovingRightImage2;
	private Bitmap mRoleMovingRightImage3;
	private Bitmap mRoleMovingRightImage4;
	
	public TrainingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;			
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		density= (float) w/120f;
		initRes();
		// create screen attribute
		mScreenAttribute=new ScreenAttribute(0,0,w,h-((int)(density*8)),density);
		
		//create engine
		if(mGameModel!=null){
			// The old model is destroyed before it is replaced, so a resize leaves only one live
			// engine.
			mGameModel.destroy();
		}
		mGameModel=new GameModel(mScreenAttribute);
		//create role
		mRole=new Role(
				(int)((mScreenAttribute.maxX-(mScreenAttribute.density*48))/2f),
				mScreenAttribute.maxY-(int)(mScreenAttribute.density*48),
				(int)(mScreenAttribute.density*48),
				(int)(mScreenAttribute.density*48),
				3,
				mGameModel);
		// The role starts centred horizontally, resting at the bottom, at rest and with status 0,
		// the standing image.
		mRole.setVelocityX(0);
		mRole.setVelocityY(0);
		mRole.setRoleStatus(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try{
			doDraw(canvas);
		}
		catch(Exception e){
			
		}
		// invalidate() runs after every draw, even when doDraw throws, so the next frame is always
		// scheduled and the animation keeps running.
		invalidate();
	}

	/**
	 * Maps a reading to an opposite-signed acceleration with a dead zone from -4 to 4, e.g. -6.5
	 * gives 4 and 2 gives 0; a NaN matches no branch and keeps the previous value.
	 */
	public void handleMoving(float values){
		if(values<-4){
			mUserAcceleration=4;
		}
		else if(values>=-4&&values<=4){
			mUserAcceleration=0;
		}
		else if(values>4){
			mUserAcceleration=-4;
		}
	}
	
	/**
	 * Called once per tick from doDraw before the role's speed is updated.
	 */
	public void handleMoving(){
		
		mActionDelayCount++;
		
		// When input drops to zero, the last acceleration is kept until the counter reaches 6, so
		// the role keeps pushing for five more ticks, about 300 ms at 60 ms per tick, before
		// easing off.
		if(mUserAcceleration==0){
			if(mActionDelayCount>=6){
				mRoleAcceleration=0;
				mActionDelayCount=0;
			}
		}
		else{
			mRoleAcceleration=mUserAcceleration;
			mActionDelayCount=0;
		}
		// Status 1 selects the left frames and 2 the right frames in doDraw.
		if(mRoleAcceleration<=-4){
			mRole.setRoleStatus(1);
		}
		else if(mRoleAcceleration==0){
			mRole.setRoleStatus(0);
		}
		else if(mRoleAcceleration>=4){
			mRole.setRoleStatus(2);
		}
	}
	
	/**
	 * Recycling each previous bitmap before replacing it releases the old pixel memory when the
	 * size changes again; every image is scaled to round(density*48) on both sides.
	 */
	private void initRes(){
		Resources res = mContext.getResources();
		if(mRoleStandImage!=null){
			mRoleStandImage.recycle();
		}
		mRoleStandImage=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_standing),
					Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingLeftImage1!=null){
			mRoleMovingLeftImage1.recycle();
		}
		mRoleMovingLeftImage1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_left1),
				Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingLeftImage2!=null){
			mRoleMovingLeftImage2.recycle();
		}
		mRoleMovingLeftImage2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_left2),
				Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingLeftImage3!=null){
			mRoleMovingLeftImage3.recycle();
		}
		mRoleMovingLeftImage3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_left3),
				Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingLeftImage4!=null){
			mRoleMovingLeftImage4.recycle();
		}
		mRoleMovingLeftImage4=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_left4),
				Math.round(density*48), Math.round(density*48), true);

	
		if(mRoleMovingRightImage1!=null){
			mRoleMovingRightImage1.recycle();
		}
		mRoleMovingRightImage1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_right1),
				Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingRightImage2!=null){
			mRoleMovingRightImage2.recycle();
		}
		mRoleMovingRightImage2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_right2),
				Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingRightImage3!=null){
			mRoleMovingRightImage3.recycle();
		}
		mRoleMovingRightImage3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_right3),
				Math.round(density*48), Math.round(density*48), true);
		
		if(mRoleMovingRightImage4!=null){
			mRoleMovingRightImage4.recycle();
		}
		mRoleMovingRightImage4=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.role_moving_right4),
				Math.round(density*48), Math.round(density*48), true);
	}
	
	private void doDraw(Canvas canvas){
		
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) { // first time 
			movieStart = now;
		}
		int dur=60;
		
		// Elapsed time in 60 ms ticks, wrapped to a frame index 0 to 3; for example 250 ms after
		// the first draw gives 250/60 = 4, and 4 % 4 = 0.
		int relTime = (int)((now - movieStart) / dur) % 4;
		
		// Physics runs only when the frame index changes, which ties movement to the tick rate
		// rather than to how often onDraw is called.
		if(relTime!=previousframe){
			handleMoving();
			// Passes twice the applied acceleration, so -8, 0 or 8.
			mRole.handleSpeed(mRoleAcceleration*2);
			// With no acceleration the horizontal velocity is reduced by 2 on each tick.
			if(mRoleAcceleration==0){
				mRole.reduceVelocityX(2);
			}
			mRole.updatePosition();
			// Passing the left edge by more than 2 pixels bounces the role and puts its virtual X
			// at the edge, converted with the model's pixel density factor; the right check puts
			// it one sprite width inside maxX.
			if(mRole.getMinX()<mScreenAttribute.minX-2){
				mRole.bounceX();
				mRole.setVirtualX(mScreenAttribute.minX*mGameModel.GAME_ATTRIBUTE_PIXEL_DENSITY_X);
			}
			if(mRole.getMaxX()>mScreenAttribute.maxX+2){
				mRole.bounceX();
				mRole.setVirtualX((int)((mScreenAttribute.maxX-(48*mScreenAttribute.density))*mGameModel.GAME_ATTRIBUTE_PIXEL_DENSITY_X));
			}
		}
		previousframe=relTime;
		// Any status other than 1 or 2 keeps the standing image.
		Bitmap mmBitmap=mRoleStandImage;
		switch(mRole.getRoleStatus()){
			case 1:
				switch(relTime){
					case 0:
						mmBitmap=mRoleMovingLeftImage1;
						break;
					case 1:
						mmBitmap=mRoleMovingLeftImage2;
						break;
					case 2:
						mmBitmap=mRoleMovingLeftImage3;
						break;
					case 3:
						mmBitmap=mRoleMovingLeftImage4;
						break;
				}
				break;
			case 2:
				switch(relTime){
					case 0:
						mmBitmap=mRoleMovingRightImage1;
						break;
					case 1:
						mmBitmap=mRoleMovingRightImage2;
						break;
					case 2:
						mmBitmap=mRoleMovingRightImage3;
						break;
					case 3:
						mmBitmap=mRoleMovingRightImage4;
						break;
				}
				break;
		}
		canvas.drawBitmap(mmBitmap,
				mRole.getMinX(), mRole.getMinY(), null);
	}
}
