package imagic.mobile.scared.piggy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import imagic.mobile.scared.piggy.R;

public class SettingManager {

	/**
	 * One Toast is shared by every setter here, so a new message replaces the one on screen
	 * instead of queueing behind it. It is built with the Context of the first call that needs it
	 * and reused after that.
	 */
	private static Toast mToast;

	// If user exit setting activity, cancel the Toast
	public static void settings_closed(Context mContext){
		// There is nothing to cancel if no setter has shown feedback yet.
		if(mToast != null)
			mToast.cancel();
	}

	// Access control_tilt info
	public static boolean get_control_tilt(Context mContext){
		// Tilt reads as on until it is first saved.
		boolean result = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getBoolean("imagic.mobile.floppy.piggie.control.tilt", true);
		return result;
	}

	// Set control_tilt info (never both false) and give feedback by adding Toast to the screen
	public static boolean set_control_tilt(Context mContext, View v){

		// This flips tilt only if tap stays on afterwards. When the flip would leave both controls
		// off, nothing is written and false is returned.
		SharedPreferences userPrefs = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		boolean control_tilt = userPrefs.getBoolean("imagic.mobile.floppy.piggie.control.tilt", true);
		// Tap defaults to on, as in get_control_tap, so a key that was never saved never counts as
		// off.
		boolean control_tap = userPrefs.getBoolean("imagic.mobile.floppy.piggie.control.tap", true);

		// flip control_tilt
		if(control_tilt){
			control_tilt = false;
		}else{
			control_tilt = true;
		}

		// can't save
		if(!control_tilt && !control_tap){

			// An existing Toast only gets new text, so rapid taps show the latest message rather
			// than stacking Toasts.
			if(mToast != null){
				// set exist Toast
				mToast.setText(R.string.at_least_one_control);
				mToast.setDuration(Toast.LENGTH_LONG);
			}else{
				// new Toast
				mToast = Toast.makeText(mContext, R.string.at_least_one_control, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// The Toast's top-left goes at the view's left edge and 2.5 view heights above the
			// view's top. A view at y=800 and 100 px high puts it at y=550, and the cast truncates
			// any fraction.
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can save
		else{
			// save
			editor.putBoolean("imagic.mobile.floppy.piggie.control.tilt", control_tilt);
			// commit blocks until the value is written to storage.
			editor.commit();

			if(mToast != null){
				// set exist Toast
				mToast.setText(R.string.setting_saved);
				mToast.setDuration(Toast.LENGTH_LONG);
			}else{
				// new Toast
				mToast = Toast.makeText(mContext, R.string.setting_saved, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
			mToast.show();

			return true;
		}
	}

	// Access control_tap info
	public static boolean get_control_tap(Context mContext){
		boolean result = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getBoolean("imagic.mobile.floppy.piggie.control.tap", true);
		return result;
	}

	// Set control_tap info (never both false) and give feedback by adding Toast to the screen
	public static boolean set_control_tap(Context mContext, View v){

		SharedPreferences userPrefs = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		boolean control_tilt = userPrefs.getBoolean("imagic.mobile.floppy.piggie.control.tilt", true);
		boolean control_tap = userPrefs.getBoolean("imagic.mobile.floppy.piggie.control.tap", true);

		// flip control_tap
		if(control_tap){
			control_tap = false;
		}else{
			control_tap = true;
		}

		// can't save
		if(!control_tilt && !control_tap){

			if(mToast != null){
				// set exist Toast
				mToast.setText(R.string.at_least_one_control);
				mToast.setDuration(Toast.LENGTH_LONG);
			}else{
				// new Toast
				mToast = Toast.makeText(mContext, R.string.at_least_one_control, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can save
		else{
			// save
			editor.putBoolean("imagic.mobile.floppy.piggie.control.tap", control_tap);
			editor.commit();

			if(mToast != null){
				// set exist Toast
				mToast.setText(R.string.setting_saved);
				mToast.setDuration(Toast.LENGTH_LONG);
			}else{
				// new Toast
				mToast = Toast.makeText(mContext, R.string.setting_saved, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
			mToast.show();

			return true;
		}
	}

	// Set both control info as true, give feedback by adding Toast to the screen
	public static boolean set_control_both(Context mContext, View v){

		// Turns both controls on. If both are already on, nothing is written, the
		// at_least_one_control message is shown and false is returned.
		SharedPreferences userPrefs = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		boolean control_tilt = userPrefs.getBoolean("imagic.mobile.floppy.piggie.control.tilt", true);
		boolean control_tap = userPrefs.getBoolean("imagic.mobile.floppy.piggie.control.tap", true);

		// can't save
		if(control_tilt && control_tap){

			if(mToast != null){
				// set exist Toast
				mToast.setText(R.string.at_least_one_control);
				mToast.setDuration(Toast.LENGTH_LONG);
			}else{
				// new Toast
				mToast = Toast.makeText(mContext, R.string.at_least_one_control, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can save
		else{
			// save
			editor.putBoolean("imagic.mobile.floppy.piggie.control.tap", true);
			// Both keys go into one editor and are written by a single commit.
			editor.putBoolean("imagic.mobile.floppy.piggie.control.tilt", true);
			editor.commit();

			if(mToast != null){
				// set exist Toast
				mToast.setText(R.string.setting_saved);
				mToast.setDuration(Toast.LENGTH_LONG);
			}else{
				// new Toast
				mToast = Toast.makeText(mContext, R.string.setting_saved, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
			mToast.show();

			return true;
		}
	}

	// Access music status info
	public static boolean get_mute_music(Context mContext){
		// Music reads as unmuted until it is first saved.
		boolean result = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getBoolean("imagic.mobile.floppy.piggie.mute.music", false);
		return result;
	}

	// Set music status info and give feedback by adding Toast to the screen
	public static boolean set_mute_music(Context mContext, View v){

		// Unlike the control setters, this refuses no combination: every call flips the flag.
		SharedPreferences userPrefs = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		boolean mute_music = userPrefs.getBoolean("imagic.mobile.floppy.piggie.mute.music", false);

		// flip mute_music
		if(mute_music){
			mute_music = false;
		}else{
			mute_music = true;
		}

		// save and return true all the time
		editor.putBoolean("imagic.mobile.floppy.piggie.mute.music", mute_music);
		editor.commit();

		if(mToast != null){
			// set exist Toast
			mToast.setText(R.string.setting_saved);
			mToast.setDuration(Toast.LENGTH_LONG);
		}else{
			// new Toast
			mToast = Toast.makeText(mContext, R.string.setting_saved, Toast.LENGTH_LONG);
		}

		// set location and show it
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
		mToast.show();

		return true;
	}

	// Access sound status info
	public static boolean get_mute_sound(Context mContext){
		boolean result = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getBoolean("imagic.mobile.floppy.piggie.mute.sound", false);
		return result;
	}

	// Set sound status info and give feedback by adding Toast to the screen
	public static boolean set_mute_sound(Context mContext, View v){

		SharedPreferences userPrefs = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		boolean mute_sound = userPrefs.getBoolean("imagic.mobile.floppy.piggie.mute.sound", false);

		// flip mute_sound
		if(mute_sound){
			mute_sound = false;
		}else{
			mute_sound = true;
		}

		// save and return true all the time
		editor.putBoolean("imagic.mobile.floppy.piggie.mute.sound", mute_sound);
		editor.commit();

		if(mToast != null){
			// set exist Toast
			mToast.setText(R.string.setting_saved);
			mToast.setDuration(Toast.LENGTH_LONG);
		}else{
			// new Toast
			mToast = Toast.makeText(mContext, R.string.setting_saved, Toast.LENGTH_LONG);
		}

		// set location and show it
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
		mToast.show();

		return true;
	}

	// Set both sound and music settings and give feedback by adding Toast to the screen
	public static boolean set_mute_both(Context mContext, View v){

		// If both are muted, both are unmuted. Any other mix, including only one muted, mutes
		// both.
		SharedPreferences userPrefs = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		boolean mute_sound = userPrefs.getBoolean("imagic.mobile.floppy.piggie.mute.sound", false);
		boolean mute_music = userPrefs.getBoolean("imagic.mobile.floppy.piggie.mute.music", false);

		// toggle
		if(mute_sound && mute_music){
			editor.putBoolean("imagic.mobile.floppy.piggie.mute.sound", false);
			editor.putBoolean("imagic.mobile.floppy.piggie.mute.music", false);
		}else{
			editor.putBoolean("imagic.mobile.floppy.piggie.mute.sound", true);
			editor.putBoolean("imagic.mobile.floppy.piggie.mute.music", true);
		}

		// save and return true all the time
		editor.commit();

		if(mToast != null){
			// set exist Toast
			mToast.setText(R.string.setting_saved);
			mToast.setDuration(Toast.LENGTH_LONG);
		}else{
			// new Toast
			mToast = Toast.makeText(mContext, R.string.setting_saved, Toast.LENGTH_LONG);
		}

		// set location and show it
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], (int) (location[1] - 2.5 * v.getHeight()));
		mToast.show();

		return true;
	}

}
