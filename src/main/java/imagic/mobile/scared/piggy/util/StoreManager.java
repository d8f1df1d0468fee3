package imagic.mobile.scared.piggy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import imagic.mobile.scared.piggy.R;

/**
 * To manage the store operations
 * 
 */
public class StoreManager {

	// Used to hold the cost of upgrading certain level of an attribute to the next
	public static int[] LEVEL_UP_COST = { 5, 40, 320 };

	// the maxium level we can achieve
	public static int STORE_MAX_LEVEL = 3;

	/**
	 * This is a separate instance from the settings Toast. All upgrade methods share it, so their
	 * messages replace one another.
	 */
	private static Toast mToast;

	// If quit shop, cancel the toast
	public static void shop_closed(Context mContext) {
		if (mToast != null)
			mToast.cancel();
	}

	// Access life level info
	public static int get_life_level(Context mContext) {
		// Levels run from 0 to 3, and an unsaved level reads as 0. Values above STORE_MAX_LEVEL
		// are returned as STORE_MAX_LEVEL, but a negative stored value comes back unchanged.
		int result = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getInt("imagic.mobile.floppy.piggie.life_level", 0);
		if (result > STORE_MAX_LEVEL)
			result = STORE_MAX_LEVEL;
		return result;
	}

	// Access speed level info
	public static int get_speed_level(Context mContext) {
		int result = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getInt("imagic.mobile.floppy.piggie.speed_level", 0);
		if (result > STORE_MAX_LEVEL)
			result = STORE_MAX_LEVEL;
		return result;
	}

	// Access hp level info
	public static int get_hp_level(Context mContext) {
		int result = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getInt("imagic.mobile.floppy.piggie.hp_level", 0);
		if (result > STORE_MAX_LEVEL)
			result = STORE_MAX_LEVEL;
		return result;
	}

	// Access food level info
	public static int get_food_level(Context mContext) {
		int result = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE)
				.getInt("imagic.mobile.floppy.piggie.food_level", 0);
		if (result > STORE_MAX_LEVEL)
			result = STORE_MAX_LEVEL;
		return result;
	}

	// Upgrade life level info and give feedback by adding Toast to the screen
	public static boolean upgrade_life_level(Context mContext, View v) {

		// Returns true only when the level rose and burgers were spent. Only the two refusals show
		// a Toast, so success feedback is left to the caller.
		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		// The max-level test must come before LEVEL_UP_COST[level], since the array holds only
		// indices 0 to 2 and index 3 would throw. The bound is the literal 2, tied to the array
		// length rather than to STORE_MAX_LEVEL. The stored level is used raw, not clamped as in
		// get_life_level.
		int level = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.life_level", 0);

		// already achieved max level
		if (level > 2) {
			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.maxium_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext, R.string.maxium_level,
						Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Places the Toast 0.7 view heights above the view's top. A view at y=600 and 100 px
			// high puts it at y=530.
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can't deduce
		else if (burgerNumber < LEVEL_UP_COST[level]) {

			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.not_enough_burger_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext,
						R.string.not_enough_burger_level, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// operation valid
		else {
			// deduce cost and increase level
			editor.putInt("imagic.mobile.floppy.piggie.life_level", level + 1);
			// The cost is indexed by the level before upgrading: 0 to 1 costs 5, 1 to 2 costs 40
			// and 2 to 3 costs 320, so 365 in total. For example, 50 burgers at level 1 leaves 10
			// burgers at level 2. The count cannot go negative here because the branch above
			// required burgerNumber >= cost.
			editor.putInt("imagic.mobile.floppy.piggie.burger", burgerNumber
					- LEVEL_UP_COST[level]);
			// The level and the burger count are written together by this one commit. The refill
			// below runs after it, and only for the upgrade from level 0 to 1.
			editor.commit();

			// fill to full energy
			if (level == 0)
				EnergyManager.refill_energy(mContext);

			return true;
		}
	}

	// Upgrade speed level info and give feedback by adding Toast to the screen
	public static boolean upgrade_speed_level(Context mContext, View v) {

		// Same rules as upgrade_life_level, but with no energy refill.
		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.speed_level", 0);

		// already achieved max level
		if (level > 2) {
			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.maxium_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext, R.string.maxium_level,
						Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can't deduce
		else if (burgerNumber < LEVEL_UP_COST[level]) {

			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.not_enough_burger_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext,
						R.string.not_enough_burger_level, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// operation valid
		else {
			// deduce cost and increase level
			editor.putInt("imagic.mobile.floppy.piggie.speed_level", level + 1);
			editor.putInt("imagic.mobile.floppy.piggie.burger", burgerNumber
					- LEVEL_UP_COST[level]);
			editor.commit();

			return true;
		}
	}

	// Upgrade hp level info and give feedback by adding Toast to the screen
	public static boolean upgrade_hp_level(Context mContext, View v) {

		// Same rules as upgrade_life_level, but with no energy refill.
		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt("imagic.mobile.floppy.piggie.hp_level", 0);

		// already achieved max level
		if (level > 2) {
			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.maxium_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext, R.string.maxium_level,
						Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can't deduce
		else if (burgerNumber < LEVEL_UP_COST[level]) {

			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.not_enough_burger_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext,
						R.string.not_enough_burger_level, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// operation valid
		else {
			// deduce cost and increase level
			editor.putInt("imagic.mobile.floppy.piggie.hp_level", level + 1);
			editor.putInt("imagic.mobile.floppy.piggie.burger", burgerNumber
					- LEVEL_UP_COST[level]);
			editor.commit();

			return true;
		}
	}

	// Upgrade food level info and give feedback by adding Toast to the screen
	public static boolean upgrade_food_level(Context mContext, View v) {

		// Same rules as upgrade_life_level, but with no energy refill.
		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);
		Editor editor = userPrefs.edit();

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt("imagic.mobile.floppy.piggie.food_level",
				0);

		// already achieved max level
		if (level > 2) {
			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.maxium_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext, R.string.maxium_level,
						Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// can't deduce
		else if (burgerNumber < LEVEL_UP_COST[level]) {

			if (mToast != null) {
				// set exist Toast
				mToast.setText(R.string.not_enough_burger_level);
				mToast.setDuration(Toast.LENGTH_LONG);
			} else {
				// new Toast
				mToast = Toast.makeText(mContext,
						R.string.not_enough_burger_level, Toast.LENGTH_LONG);
			}

			// set location and show it
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP | Gravity.LEFT, location[0],
					(int) (location[1] - 0.7 * v.getHeight()));
			mToast.show();

			return false;
		}
		// operation valid
		else {
			// deduce cost and increase level
			editor.putInt("imagic.mobile.floppy.piggie.food_level", level + 1);
			editor.putInt("imagic.mobile.floppy.piggie.burger", burgerNumber
					- LEVEL_UP_COST[level]);
			editor.commit();

			return true;
		}
	}

	// Check level status of life atrribute, used to update button text color
	public static int check_life_level(Context mContext) {

		// Returns 1 at max level, -1 when burgers are short of the next cost, and 0 when an
		// upgrade would go through. The tests run in the same order as in upgrade_life_level, so 0
		// means that call would return true. This only reads; nothing is written.
		int result;

		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.life_level", 0);

		if (level > 2) {
			// already achieved max level
			result = 1;
		} else if (burgerNumber < LEVEL_UP_COST[level]) {
			// not enough burger to upgrade
			result = -1;
		} else {
			// upgrade possible
			result = 0;
		}

		return result;
	}

	// Check level status of speed atrribute, used to update button text color
	public static int check_speed_level(Context mContext) {

		// Same result codes as check_life_level, for the speed level.
		int result;

		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.speed_level", 0);

		if (level > 2) {
			// already achieved max level
			result = 1;
		} else if (burgerNumber < LEVEL_UP_COST[level]) {
			// not enough burger to upgrade
			result = -1;
		} else {
			// upgrade possible
			result = 0;
		}

		return result;
	}

	// Check level status of hp atrribute, used to update button text color
	public static int check_hp_level(Context mContext) {

		// Same result codes as check_life_level, for the hp level.
		int result;

		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt("imagic.mobile.floppy.piggie.hp_level", 0);

		if (level > 2) {
			// already achieved max level
			result = 1;
		} else if (burgerNumber < LEVEL_UP_COST[level]) {
			// not enough burger to upgrade
			result = -1;
		} else {
			// upgrade possible
			result = 0;
		}

		return result;
	}

	// Check level status of food atrribute, used to update button text color
	public static int check_food_level(Context mContext) {

		// Same result codes as check_life_level, for the food level.
		int result;

		SharedPreferences userPrefs = mContext.getApplicationContext()
				.getSharedPreferences("FLOPPY_PIGGIE_APP_INFOS", Context.MODE_PRIVATE);

		// local variables
		int burgerNumber = userPrefs.getInt(
				"imagic.mobile.floppy.piggie.burger", 0);
		int level = userPrefs.getInt("imagic.mobile.floppy.piggie.food_level",
				0);

		if (level > 2) {
			// already achieved max level
			result = 1;
		} else if (burgerNumber < LEVEL_UP_COST[level]) {
			// not enough burger to upgrade
			result = -1;
		} else {
			// upgrade possible
			result = 0;
		}

		return result;
	}

}
