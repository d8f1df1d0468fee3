/*
 * Shows the store screen: the burger balance, the energy count and, for each of the life, speed,
 * hp and food upgrades, the current level's text, icon and next cost. The activity gets
 * Listener.onStoreStarted when the fragment starts and supplies the context, font, ad flag and
 * balance through showMainMenu, which runs updateUi once onCreateView has bound the views.
 * updateUi reads the four levels from StoreManager and colours each cost by whether the balance
 * covers it. It also decodes preview frames and starts a 90 ms Handler loop that animates an
 * affordable row. The loop ends when setRunning(false) clears isRunning.
 */
package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint.Join;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;

import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.util.EnergyManager;
import imagic.mobile.scared.piggy.util.StoreManager;

/**
 * The fields double as shared state between updateUi and the Runnable it posts: every tick reads
 * the cached levels, the balance and the decoded frames, so calling updateUi again changes what a
 * running loop shows without restarting it.
 */
public class StoreFragment extends Fragment {

	
	private MagicTextView text_burger;
	/**
	 * Shows the energy count from EnergyManager, not the life level.
	 */
	private MagicTextView text_life;
	private MagicTextView text_store_name;
	
	/**
	 * Hidden by updateUi when mVersion is false and destroyed in onDestroy.
	 */
	private AdView adView;
	
	/**
	 * Each upgrade row pairs a require label, which shows the next cost or the full text, with a
	 * text label describing the current level.
	 */
	private MagicTextView upgrade_life_require;
	private MagicTextView upgrade_life_text;
	
	private MagicTextView upgrade_speed_require;
	private MagicTextView upgrade_speed_text;

	private MagicTextView upgrade_hp_require;
	private MagicTextView upgrade_hp_text;
	
	private MagicTextView upgrade_food_require;
	private MagicTextView upgrade_food_text;
	
	
	private MagicButton backButton;

	/**
	 * Row icons: updateUi sets the static image for the current level, and the animation loop
	 * swaps decoded bitmaps into the one row it animates.
	 */
	private ImageView speedImage;
	private ImageView hpImage;
	private ImageView foodImage;
	private ImageView lifeImage;
	
	/**
	 * animation
	 */
	private Runnable mRunnable;
	/**
	 * Created in onCreateView with the no-argument constructor, so it posts to the thread that
	 * inflated the view, the main thread, where the Runnable may touch views.
	 */
	private Handler mHandler;
	/**
	 * Animation phase, cycling 1, 2, 3, 4 and back to 1 on each tick; updateUi resets it to 1.
	 */
	private int step;
	/**
	 * Set true when updateUi starts the loop so later calls don't post a second Runnable; setting
	 * it false stops the loop at its next tick.
	 */
	private boolean isRunning;
	/**
	 * Levels cached by updateUi so each tick can test affordability without reading StoreManager
	 * again.
	 */
	private int speed_level, hp_level, food_level, life_level;
	
	/**
	 * Preview pair for the hp row: the current level's image and the next level's, recycled and
	 * redecoded by updateUi.
	 */
	private Bitmap mHPImage1;
	private Bitmap mHPImage2;
	
	/**
	 * Same pair for the food row.
	 */
	private Bitmap mFoodImage1;
	private Bitmap mFoodImage2;
	
	/**
	 * Same pair for the life row.
	 */
	private Bitmap mLifeImage1;
	private Bitmap mLifeImage2;
	/**
	 * The speed up animation
	 */
	private Bitmap mRoleMovingRightImage1;
	/**
	 * With the field above, moving-right frames 1 to 4 for the speed row, decoded once in
	 * onCreateView; unlike the other rows' frames, updateUi never recycles them.
	 */
	private Bitmap mRoleMovingRightImage2;
	private Bitmap mRoleMovingRightImage3;
	private Bitmap mRoleMovingRightImage4;
	
	/**
	 * Called from onStart; while it is null, onStart skips the callback.
	 */
	Listener mListener = null;
	
	private Typeface mFont ;
	/**
	 * When false, updateUi hides the ad view.
	 */
	private boolean  mVersion = false;
	/**
	 * Set by showMainMenu; updateUi reads strings and StoreManager levels through it, so it must
	 * be non-null there.
	 */
	private Context  mContext = null;
	/**
	 * Balance passed to showMainMenu; every cost comparison uses it uncapped, only the label is
	 * capped.
	 */
	private int      curBurger;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_shop, container, false);

     	adView = (AdView)v.findViewById(R.id.inadView);
     	
		text_burger = (MagicTextView)v.findViewById(R.id.text_burger);
		text_life = (MagicTextView)v.findViewById(R.id.text_life);
		
		text_store_name = (MagicTextView)v.findViewById(R.id.text_store_name);
		
		upgrade_life_require = (MagicTextView)v.findViewById(R.id.upgrade_life_require);
		upgrade_life_text = (MagicTextView)v.findViewById(R.id.upgrade_life_text);

		upgrade_speed_require = (MagicTextView)v.findViewById(R.id.upgrade_speed_require);
		upgrade_speed_text = (MagicTextView)v.findViewById(R.id.upgrade_speed_text);
		
		upgrade_hp_require = (MagicTextView)v.findViewById(R.id.upgrade_hp_require);
		upgrade_hp_text = (MagicTextView)v.findViewById(R.id.upgrade_hp_text);
		
		upgrade_food_require = (MagicTextView)v.findViewById(R.id.upgrade_food_require);
		upgrade_food_text = (MagicTextView)v.findViewById(R.id.upgrade_food_text);
		
		speedImage = (ImageView)v.findViewById(R.id.upgradespeed_image);
		hpImage = (ImageView)v.findViewById(R.id.upgradehp_image);
		lifeImage = (ImageView)v.findViewById(R.id.upgradelife_image);
		foodImage = (ImageView)v.findViewById(R.id.upgradefood_image);
		
		backButton = (MagicButton)v.findViewById(R.id.buttonback);
		
		// Decoded here once, unlike the per-level frames that updateUi decodes on each call.
		mRoleMovingRightImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.role_moving_right1);
		mRoleMovingRightImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.role_moving_right2);
		mRoleMovingRightImage3 = BitmapFactory.decodeResource(getResources(), R.drawable.role_moving_right3);
		mRoleMovingRightImage4 = BitmapFactory.decodeResource(getResources(), R.drawable.role_moving_right4);
		
		mHandler = new Handler();
		
		return v;
	}
	
	/**
	 * Rebuilds every store label and icon from curBurger, mContext and StoreManager, then starts
	 * the preview loop if none runs. It needs onCreateView to have bound every view field and a
	 * non-null mContext. Each row follows one pattern: read the level, show the full text at
	 * STORE_MAX_LEVEL or above, else show LEVEL_UP_COST[level] coloured by affordability, then
	 * choose the description and icon for the level.
	 */
	void updateUi()
	{
		
		// Only hides: nothing in this method makes the ad visible again, so it stays as the layout
		// defines it when mVersion is true.
		if(!mVersion)
		{
			adView.setVisibility(View.GONE);
			adView.invalidate();
		}
		
		// Without a font no label gets a stroke here, but the four require labels still get one in
		// the level branches below.
		if(mFont != null) // update the font for the store texts
		{
			text_burger.setTypeface(mFont);
			text_burger.setStroke(2, getResources().getColor(R.color.title_border_color),
			     Join.ROUND, 5);//set stroke color and width
			
			
			text_life.setTypeface(mFont);
			text_life.setStroke(2, getResources().getColor(R.color.title_border_color),
					Join.ROUND, 5);//set stroke color and width
			
			
			// The title gets stroke width 4, against 2 for the other labels.
			text_store_name.setTypeface(mFont);
			text_store_name.setStroke(4, getResources().getColor(R.color.title_border_color),
					Join.ROUND, 5);//set stroke color and width
			
			upgrade_life_require.setTypeface(mFont);
			
			upgrade_life_text.setTypeface(mFont);
			upgrade_life_text.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
			
			upgrade_speed_require.setTypeface(mFont);
			
			upgrade_speed_text.setTypeface(mFont);
			upgrade_speed_text.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
			
			upgrade_hp_require.setTypeface(mFont);
			
			upgrade_hp_text.setTypeface(mFont);
			upgrade_hp_text.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
			
			upgrade_food_require.setTypeface(mFont);
			
			upgrade_food_text.setTypeface(mFont);
			upgrade_food_text.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
			
			backButton.setTypeface(mFont);
			backButton.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
		}
		
		// Example: a balance of 12345 shows as 9999, while the affordability tests below still
		// compare 12345.
		text_burger.setText(Integer.toString((curBurger < 9999 ? curBurger : 9999)));
		
		life_level =  StoreManager.get_life_level(mContext);
		text_life.setText("" + EnergyManager.get_energy(mContext));
		
		// At or above the max level there is no next cost, so the label reads full and
		// LEVEL_UP_COST isn't indexed.
		if(life_level >= StoreManager.STORE_MAX_LEVEL)
		{
			upgrade_life_require.setText(R.string.full);
			upgrade_life_require.setTextColor(getResources().getColor(R.color.ready_color));
			upgrade_life_require.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
		}else 
		{
			// Indexing assumes the stored level is not negative and that LEVEL_UP_COST has an
			// entry for each level below STORE_MAX_LEVEL.
			upgrade_life_require.setText(Integer.toString(StoreManager.LEVEL_UP_COST[life_level]));
			
			// Example: with a cost of 100, a balance of 120 shows the cost in ready_color and a
			// balance of 80 in score_color; both get the same stroke.
			if(curBurger >=  StoreManager.LEVEL_UP_COST[life_level])
			{
				upgrade_life_require.setTextColor(getResources().getColor(R.color.ready_color));
				
				upgrade_life_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}else
			{
				upgrade_life_require.setTextColor(getResources().getColor(R.color.score_color));
				
				upgrade_life_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}
		}
		
		String life_string = "";
		life_string =  mContext.getString(R.string.upgrade_life);
		
		// Releases the frames an earlier call decoded before the fields are refilled; only levels
		// 0 to 2 decode a new pair in the switch below.
		if(mLifeImage1 != null)
		{
			mLifeImage1.recycle();
		}
		
		if(mLifeImage2 != null)
		{
			mLifeImage2.recycle();
		}
		
		// Levels 0 to 2 decode the current level's image as frame 1 and the next level's as frame
		// 2, so the preview flips between now and after the upgrade; level 3 and above show the
		// level 3 image and decode nothing.
		switch(life_level)
		{
		case 0:
			life_string =  mContext.getString(R.string.upgrade_life);
			
			upgrade_life_text.setText(life_string);
			lifeImage.setImageResource(R.drawable.life_level0);
			
			mLifeImage1 = BitmapFactory.decodeResource(getResources(),  R.drawable.life_level0);
			mLifeImage2 = BitmapFactory.decodeResource(getResources(),  R.drawable.life_level1);
			break;
			
		case 1:
			life_string =  mContext.getString(R.string.upgrade_life1);
			
			upgrade_life_text.setText(life_string);
			lifeImage.setImageResource(R.drawable.life_level1);
			
			mLifeImage1 = BitmapFactory.decodeResource(getResources(),  R.drawable.life_level1);
			mLifeImage2 = BitmapFactory.decodeResource(getResources(),  R.drawable.life_level2);
			break;
			
		case 2:
			life_string =  mContext.getString(R.string.upgrade_life2);
			
			upgrade_life_text.setText(life_string);
			lifeImage.setImageResource(R.drawable.life_level2);
			
			mLifeImage1 = BitmapFactory.decodeResource(getResources(),  R.drawable.life_level2);
			mLifeImage2 = BitmapFactory.decodeResource(getResources(),  R.drawable.life_level3);
			break;
			
		case 3:
			life_string =  mContext.getString(R.string.upgrade_life3);
			
			upgrade_life_text.setText(life_string);
			lifeImage.setImageResource(R.drawable.life_level3);
			break;
			
			default:
				life_string =  mContext.getString(R.string.upgrade_life3);
				
				upgrade_life_text.setText(life_string);
				lifeImage.setImageResource(R.drawable.life_level3);
				break;
		}
		
		speed_level =  StoreManager.get_speed_level(mContext);
		if(speed_level >=  StoreManager.STORE_MAX_LEVEL)
		{
			upgrade_speed_require.setText(R.string.full);
			upgrade_speed_require.setTextColor(getResources().getColor(R.color.ready_color));
			upgrade_speed_require.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
		}else 
		{
			upgrade_speed_require.setText(Integer.toString(StoreManager.LEVEL_UP_COST[speed_level]));
			
			if(curBurger >=  StoreManager.LEVEL_UP_COST[speed_level])
			{
				upgrade_speed_require.setTextColor(getResources().getColor(R.color.ready_color));
				
				upgrade_speed_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}else
			{
				upgrade_speed_require.setTextColor(getResources().getColor(R.color.score_color));
				
				upgrade_speed_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}
		}
		
		// The speed text gains one plus per level: level 0 gets one plus, level 1 two and level 2
		// three before the upgrade_speed string, while level 3 and above use upgrade_speed3.
		String upgrade_string = "+";
		upgrade_string += mContext.getString(R.string.upgrade_speed);
		
		// Every speed level shows the same role_moving_right2 icon; the level shows only through
		// the text.
		switch(speed_level)
		{
		case 0:
			upgrade_speed_text.setText(upgrade_string);
			speedImage.setImageResource(R.drawable.role_moving_right2);
			break;
			
		case 1:
			upgrade_string = "+" + upgrade_string;

			upgrade_speed_text.setText(upgrade_string);
			speedImage.setImageResource(R.drawable.role_moving_right2);
			break;
		case 2:
			upgrade_string = "++" + upgrade_string;

			upgrade_speed_text.setText(upgrade_string);
			speedImage.setImageResource(R.drawable.role_moving_right2);
			break;
			
		case 3:
			upgrade_string =  mContext.getString(R.string.upgrade_speed3);
			upgrade_speed_text.setText(upgrade_string);
			speedImage.setImageResource(R.drawable.role_moving_right2);
			break;
			default:
				upgrade_string =  mContext.getString(R.string.upgrade_speed3);
				upgrade_speed_text.setText(upgrade_string);
				speedImage.setImageResource(R.drawable.role_moving_right2);
				break;
		}
	
    	
		// The hp row mirrors the life row, except its text uses the same plus-sign prefixes as
		// speed, with upgrade_hp3 from level 3.
		hp_level =  StoreManager.get_hp_level(mContext);
		
    	if(mHPImage1 != null)
    	{
    		mHPImage1.recycle();
    	}
		
    	if(mHPImage2 != null)
    	{
    		mHPImage2.recycle();
    	}
		
		if(hp_level >=  StoreManager.STORE_MAX_LEVEL)
		{
			upgrade_hp_require.setText(R.string.full);
			upgrade_hp_require.setTextColor(getResources().getColor(R.color.ready_color));
			upgrade_hp_require.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
		}else 
		{
			upgrade_hp_require.setText(Integer.toString(StoreManager.LEVEL_UP_COST[hp_level]));
			
			if(curBurger >=  StoreManager.LEVEL_UP_COST[hp_level])
			{
				upgrade_hp_require.setTextColor(getResources().getColor(R.color.ready_color));
				
				upgrade_hp_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}else
			{
				upgrade_hp_require.setTextColor(getResources().getColor(R.color.score_color));
				
				upgrade_hp_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}
		}
		
		upgrade_string = "+";
		upgrade_string += mContext.getString(R.string.upgrade_hp);
		
		switch(hp_level)
		{
		case 0:
			upgrade_hp_text.setText(upgrade_string);
			hpImage.setImageResource(R.drawable.hp_level0);
	    	
	    	mHPImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.hp_level0);
	    	mHPImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.hp_level1);
			break;
		case 1:
			upgrade_string = "+" + upgrade_string;
			upgrade_hp_text.setText(upgrade_string);
			hpImage.setImageResource(R.drawable.hp_level1);
			
	    	mHPImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.hp_level1);
	    	mHPImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.hp_level2);
			break;
			
		case 2:
			upgrade_string = "++" + upgrade_string;
			upgrade_hp_text.setText(upgrade_string);
			hpImage.setImageResource(R.drawable.hp_level2);
			
	    	mHPImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.hp_level2);
	    	mHPImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.hp_level3);
			break;
			
		case 3:
			upgrade_string =  mContext.getString(R.string.upgrade_hp3);
			upgrade_hp_text.setText(upgrade_string);
			hpImage.setImageResource(R.drawable.hp_level3);
			break;
			
			default:
				upgrade_string =  mContext.getString(R.string.upgrade_hp3);
				upgrade_hp_text.setText(upgrade_string);
				hpImage.setImageResource(R.drawable.hp_level3);
				break;
			
		}
		
		
		// The food row mirrors the life row: a string per level rather than plus signs, and a
		// recycled, redecoded frame pair.
		food_level =  StoreManager.get_food_level(mContext);
		
		if(mFoodImage1 != null)
		{
			mFoodImage1.recycle();
		}
		
		if(mFoodImage2 != null)
		{
			mFoodImage2.recycle();
		}
		
		
		if(food_level >=  StoreManager.STORE_MAX_LEVEL)
		{
			upgrade_food_require.setText(R.string.full);
			upgrade_food_require.setTextColor(getResources().getColor(R.color.ready_color));
			upgrade_food_require.setStroke(2, getResources().getColor(R.color.score_border_color),
					Join.ROUND, 5);//set stroke color and width
		}else 
		{
			upgrade_food_require.setText(Integer.toString(StoreManager.LEVEL_UP_COST[food_level]));
			
			if(curBurger >=  StoreManager.LEVEL_UP_COST[food_level])
			{
				upgrade_food_require.setTextColor(getResources().getColor(R.color.ready_color));
				
				upgrade_food_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}else
			{
				upgrade_food_require.setTextColor(getResources().getColor(R.color.score_color));
				
				upgrade_food_require.setStroke(2, getResources().getColor(R.color.score_border_color),
						Join.ROUND, 5);//set stroke color and width
			}
		}
		
		
		// Read before the switch, so for levels above 3 the default branch shows this upgrade_food
		// text beside the level 3 image.
		upgrade_string = mContext.getString(R.string.upgrade_food);
		switch(food_level)
		{
		case 0:
			upgrade_string = mContext.getString(R.string.upgrade_food);
			upgrade_food_text.setText(upgrade_string);
			foodImage.setImageResource(R.drawable.food_level0);
			
	    	mFoodImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.food_level0);
	    	mFoodImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.food_level1);
	    	break;
		case 1:
			upgrade_string = mContext.getString(R.string.upgrade_food1);
			upgrade_food_text.setText(upgrade_string);
			foodImage.setImageResource(R.drawable.food_level1);
			
	    	mFoodImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.food_level1);
	    	mFoodImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.food_level2);
			break;
		case 2:
			upgrade_string = mContext.getString(R.string.upgrade_food2);
			upgrade_food_text.setText(upgrade_string);
			foodImage.setImageResource(R.drawable.food_level2);
			
	    	mFoodImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.food_level2);
	    	mFoodImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.food_level3);
			break;
			
		case 3:
			upgrade_string = mContext.getString(R.string.upgrade_food3);
			upgrade_food_text.setText(upgrade_string);
			foodImage.setImageResource(R.drawable.food_level3);
			break;
			
			default:
				upgrade_food_text.setText(upgrade_string);
				foodImage.setImageResource(R.drawable.food_level3);
				break;
			
		}
		
		/*
		 * animation for the images
		 */
		step = 1;
		// step was reset to 1 just above, so each call restarts the cycle at frame 1 even when the
		// loop already runs; this guard only keeps a second Runnable from being posted.
		if(!isRunning)
		{
			isRunning = true;
			// The Runnable reads the shared fields on each tick, so a later updateUi changes which
			// row animates and which frames it shows.
			mRunnable = new Runnable()
			{
				// One tick: advance step, show the matching frame on the first affordable row,
				// then post itself again after 90 ms.
				public void run()
				{
					// A tick of a chain that an earlier run posted ends here.
					if(isRunning && mRunnable == this)
					{
						 // Steps 1 and 2 show frame 1 and steps 3 and 4 show frame 2, so at 90 ms
						 // per tick each frame is held 180 ms and a full cycle takes 360 ms. Speed
						 // instead shows a different moving-right frame on every step.
						 switch(step)
						 {
						 case 1:
							step = 2;
							// Only the first affordable row, in the order life, food, hp, speed,
							// animates; break leaves the switch, so later rows keep their static
							// image. The level test comes first so LEVEL_UP_COST is not
							// indexed at STORE_MAX_LEVEL or above.
							if(life_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[life_level])
							{
								lifeImage.setImageBitmap(mLifeImage1);
								break;
							}
							
							if(food_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[food_level])
							{
								foodImage.setImageBitmap(mFoodImage1);
								break;
							}
							
							if(hp_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[hp_level])
							{
								hpImage.setImageBitmap(mHPImage1);
								break;
							}
							
							if(speed_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[speed_level])
							{
								speedImage.setImageBitmap(mRoleMovingRightImage1);
								break;
							}
							break;
							
						 // Step 2 repeats frame 1 on the life, food and hp rows and shows speed
						 // frame 2.
						 case 2:
							 step = 3;
							 
							 if(life_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[life_level])
							 {
									lifeImage.setImageBitmap(mLifeImage1);
									break;
							 }
							
							 if(food_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[food_level])
							 {
								 foodImage.setImageBitmap(mFoodImage1);
								 break;
							 }
								
							 if(hp_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[hp_level])
							 {
                                 hpImage.setImageBitmap(mHPImage1);
                                 break;						
							 }
							 
							 if(speed_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[speed_level])
							 {
								 speedImage.setImageBitmap(mRoleMovingRightImage2);
								 break;
							 }
							 break;
							 
						 // Steps 3 and 4 switch the life, food and hp rows to frame 2, while speed
						 // shows frames 3 and 4.
						 case 3:

							 step = 4;
							if(life_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[life_level])
							{
								lifeImage.setImageBitmap(mLifeImage2);
								break;
							}
							
							if(food_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[food_level])
							{
								foodImage.setImageBitmap(mFoodImage2);
								break;
							}
							
							if(hp_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[hp_level])
							{
								hpImage.setImageBitmap(mHPImage2);
								break;
							}
							
							if(speed_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[speed_level])
							{
								speedImage.setImageBitmap(mRoleMovingRightImage3);
								break;
							}
							break;
							
						 case 4:

							 // Setting step back to 1 closes the four-tick cycle.
							 step = 1;
							if(life_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[life_level])
							{
								lifeImage.setImageBitmap(mLifeImage2);
								break;
							}
							
							if(food_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[food_level])
							{
								foodImage.setImageBitmap(mFoodImage2);
								break;
							}
							
							if(hp_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[hp_level])
							{
								hpImage.setImageBitmap(mHPImage2);
								break;
							}
							
							if(speed_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[speed_level])
							{
								speedImage.setImageBitmap(mRoleMovingRightImage4);
								break;
							}
							break;
							
						 default:
                                step = 1;
								if(life_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[life_level])
								{
									lifeImage.setImageBitmap(mLifeImage1);
									break;
								}
								
								if(food_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[food_level])
								{
									foodImage.setImageBitmap(mFoodImage1);
									break;
								}
								
								if(hp_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[hp_level])
								{
									hpImage.setImageBitmap(mHPImage1);
									break;
								}
								
								if(speed_level < StoreManager.STORE_MAX_LEVEL && curBurger >=  StoreManager.LEVEL_UP_COST[speed_level])
								{
									speedImage.setImageBitmap(mRoleMovingRightImage1);
									break;
								}
							break;
							 
						 }
						 
						 // Reposting from inside run keeps the chain alive; once isRunning is
						 // false or a newer Runnable has replaced mRunnable, this is skipped and
						 // the chain ends.
						 mHandler.postDelayed(mRunnable, 90);
					}
				 
				}
			};
			
			// The first tick runs 90 ms after updateUi, so the static icons set above show until
			// then.
			mHandler.postDelayed(mRunnable, 90);
		}
	}
	
	
	// 这个接口在activity中实现，用于提供给fragment调用
	public interface Listener {

		/**
		 * Called from onStart, which runs each time the fragment starts, not only on its first
		 * creation.
		 */
		public void onStoreStarted();

	}

	/**
	 * its called by the activity to set the listener of the StoreFragment
	 * 
	 */
	public void setListener(Listener l) {
		// Must be set before onStart for the callback to fire.
		mListener = l;
	}
	
	/**
	 * its called by the activity to show the food score
	 */
	public void showMainMenu(boolean version, Typeface font, Context context, int curBudrgerLeft) 
	{
		// With a null context the values are stored but updateUi isn't run, so the screen keeps
		// its previous contents.
		mVersion = version;
		mContext = context; // set the context
		mFont = font;
		
		curBurger = curBudrgerLeft;
		if(mContext != null)
		{
			// The views must already be bound by onCreateView at this point.
			updateUi();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Notifies the activity each time the fragment starts; without a listener nothing happens.
		if (mListener != null) {
			mListener.onStoreStarted();
		}
	}
	
	/**
	 * Passing false ends the preview loop at its next tick, and the next updateUi posts a fresh
	 * Runnable; passing true while no loop runs makes updateUi skip starting one.
	 */
	public void setRunning(boolean isRunning)
	{
		this.isRunning = isRunning;
	}
	
	/**
	 * The AdView is destroyed before super.onDestroy; the null check covers a fragment destroyed
	 * before onCreateView bound it.
	 */
	@Override
	public void onDestroy() {

		// Destroy the AdView.
		if (null != adView)
			adView.destroy();

		super.onDestroy();
	}
	
}
