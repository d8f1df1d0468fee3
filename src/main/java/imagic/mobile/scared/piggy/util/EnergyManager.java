/*
 * Keeps a rationed energy count in the app-info SharedPreferences. Starting a game costs one
 * energy, and one energy returns for each full 10 minutes past the stored regeneration time. The
 * maximum is 10 when StoreManager.get_life_level returns a positive value and 5 otherwise; a
 * missing stored energy reads as that maximum. mainUIshowed applies elapsed regeneration and
 * game_launched spends energy or refuses the start. Rating, sharing, burgers and refill_energy add
 * energy capped by addEnergy, and one static Toast reports refusals until game_closed cancels it.
 */
package imagic.mobile.scared.piggy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import imagic.mobile.scared.piggy.R;

public class EnergyManager {
	
	/**
	 * Shared by every message, so a new one replaces the text of the old instead of stacking;
	 * created on first use.
	 */
	private static Toast mToast=null;
	
	/**
	 * Formats milliseconds as minutes and seconds, dropping zero parts and any remainder below a
	 * second; 125000 gives 2 minutes and 5 seconds, each part followed by a space, and 0 gives an
	 * empty string.
	 */
	static public String fmt(Context mContext,long d)
	{

		long min=d/(60 * 1000);
		long sec=(d%(60 * 1000))/1000;
		String newString="";
		if(min>0){
			newString=newString+min+" "+mContext.getString(R.string.minute)+" ";
		}
		if(sec>0){
			newString=newString+sec+" "+mContext.getString(R.string.second)+" ";
		}
		return newString;
	}
	
	// Uses one energy to start a game; shows the remaining wait time when none is left
	static public boolean game_launched(Context mContext,View v){
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
				ConstantInfo. PREFERENCE_APP_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
		// The stored value is clamped to 10 here, whatever the current maximum.
		if(energie>10){
			energie=10;
		}
		
		Context mRankingContext = mContext.getApplicationContext();
		SharedPreferences settingsRanking = mRankingContext.getSharedPreferences(ConstantInfo.PREFERENCE_RANKING_INFO,
										Context.MODE_PRIVATE);
		int bestscore=settingsRanking.getInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 0);
		
		// While the best score is under 40, games start without spending energy.
		if(bestscore<40)
			return true;
		
		if(energie>0)
		{
			editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie-1);
			editor.commit();
			return true;
		}else
		{
			String s="";

			Long date_lastLaunch=settings.getLong(ConstantInfo.PREFERENCE_KEY_DATE, 0);
			Long date_now=System.currentTimeMillis();
			
			// With no energy left, a start is still allowed once more than 10 minutes have passed
			// since the stored time; that interval is used up by moving the stored time forward 10
			// minutes instead of adding energy.
			if(date_now>(date_lastLaunch+10*60*1000))
			{
				date_lastLaunch=date_lastLaunch+10*60*1000;
				editor.putLong(ConstantInfo.PREFERENCE_KEY_DATE, date_lastLaunch);
				editor.commit();
				return true;
			}else
			{
				// Remaining wait: with the stored time 4 minutes ago, t = 600000 - 240000 = 360000
				// ms, shown as 6 minutes.
				long t=date_now-date_lastLaunch;
				t=(10*60*1000)-t;
				if(t<0)t=0;
				s=mContext.getString(R.string.life_time1)+" "+fmt(mContext,t)+mContext.getString(R.string.life_time2);
				// At most one extra prompt is added, in this order: rate if not yet rated, share
				// if not yet shared, otherwise burgers when at least 50 are held.
				if(settings.getBoolean(ConstantInfo.PREFERENCE_KEY_RATED, false)==false)
				{
					//first time to ask for rate
					s+="\n";
					s+=mContext.getString(R.string.life_rate);
				}else
				if(settings.getBoolean(ConstantInfo.PREFERENCE_KEY_SHARED, false)==false)
				{
					//second time to ask for share
					s+="\n";
					s+=mContext.getString(R.string.life_share);
				}else
				if(settings.getInt(ConstantInfo.PREFERENCE_KEY_BURGER, 0)>=50)
				{
					//third time to use burger
					s+="\n";
					s+=mContext.getString(R.string.life_burger);
				}
				if(mToast!=null){
					mToast.setText(s);
					mToast.setDuration(Toast.LENGTH_LONG);
				}
				else{
					mToast=Toast.makeText(mContext, s, Toast.LENGTH_LONG);
				}
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// The toast is placed at the view's left edge, two view-heights above its top.
				mToast.setGravity(Gravity.TOP|Gravity.LEFT, location[0],location[1]-v.getHeight()*2);
				mToast.show();
				return false;
			}
		}
	}
	
	/**
	 * Hides any message still showing in the shared toast.
	 */
	static public void game_closed(Context mContext){
		if(mToast!=null)
			mToast.cancel();
	}
	
	/**
	 * Awards 2 energy, capped at the maximum, only the first time; later calls change nothing.
	 */
	static public void game_rated(Context mContext){
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
																ConstantInfo. PREFERENCE_APP_INFO,
																Context.MODE_PRIVATE);
		if(settings.getBoolean(ConstantInfo.PREFERENCE_KEY_RATED, false)==false)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(ConstantInfo.PREFERENCE_KEY_RATED, true);
			int energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
			energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			energie=addEnergy(mContext,energie,2);
			editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			editor.commit();
		}
	}
	
	/**
	 * Adds i, floors at 0 and caps at the maximum; e.g. 4 + 2 with a maximum of 5 gives 5.
	 */
	static private int addEnergy(Context mContext,int energie,int i)
	{
		energie=energie+i;
		if(energie<0)energie=0;
		int max_energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		if(energie>max_energie)
		{
			energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		}
		return energie;
	}
	
	static public void game_shared(Context mContext){
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		
		if(settings.getBoolean(ConstantInfo.PREFERENCE_KEY_SHARED, false)==false)
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(ConstantInfo.PREFERENCE_KEY_SHARED, true);
			int energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
			energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			energie=addEnergy(mContext,energie,2);
			editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			editor.commit();
		}
			
	}
	
	/**
	 * Clearing the flag lets game_shared award energy again and brings back the share prompt.
	 */
	static public void unlock_share(Context mContext){
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ConstantInfo.PREFERENCE_KEY_SHARED, false);
		editor.commit();
	}
	
	/**
	 * Adds Number to the stored count, default 0, with no bound.
	 */
	static public void add_burger(Context mContext,int Number){
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int burgerNumber=settings.getInt(ConstantInfo.PREFERENCE_KEY_BURGER, 0);
		burgerNumber=burgerNumber+Number;
		editor.putInt(ConstantInfo.PREFERENCE_KEY_BURGER, burgerNumber);
		editor.commit();
	}
	
	static public int get_burger(Context mContext)
	{
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		int burgerNumber=settings.getInt(ConstantInfo.PREFERENCE_KEY_BURGER, 0);
		return burgerNumber;		
	}
	
	/**
	 * Trades 50 burgers for 1 energy in one commit; with fewer, the shared toast appears just
	 * below the view and false is returned.
	 */
	static public boolean comsume_burger(Context mContext,View v){
		int BurgerNeed=50;
		
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		
		int burgerNumber=settings.getInt(ConstantInfo.PREFERENCE_KEY_BURGER, 0);
		boolean result=false;
		
		if(burgerNumber>=BurgerNeed)
		{
			result=true;
			int energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
			energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			energie=addEnergy(mContext,energie,1);
			editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			
			editor.putInt(ConstantInfo.PREFERENCE_KEY_BURGER, burgerNumber-BurgerNeed);
			editor.commit();
		}else
		{
			if(mToast!=null){
				mToast.setText(R.string.not_enough_burger);
				mToast.setDuration(Toast.LENGTH_LONG);
			}
			else{
				mToast=Toast.makeText(mContext, R.string.not_enough_burger, Toast.LENGTH_LONG);
			}
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			mToast.setGravity(Gravity.TOP|Gravity.LEFT, location[0],location[1]+v.getHeight());
			mToast.show();
		}
		return result;
	}
	
	/**
	 * Adding a full maximum and letting addEnergy cap it leaves energy at the maximum for any
	 * non-negative stored value, e.g. 2 + 5 = 7, capped to 5.
	 */
	static public boolean refill_energy(Context mContext){
		
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		
		int max_energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		
		int energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, max_energie);
		energie=addEnergy(mContext,energie,max_energie);
		editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
		editor.commit();
		return true;
	}
	
	static public void mainUIshowed(Context mContext){//Calculate Refill Energy
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Long date_lastLaunch=settings.getLong(ConstantInfo.PREFERENCE_KEY_DATE, 0);
		
		int energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
		
		int max_energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		
		// A stored value above the current maximum is lowered and written back.
		if(energie>max_energie){
			energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
			editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
		}
		
		// Each full 10 minutes past the stored time adds one energy and moves the time forward 10
		// minutes, so partial time carries over. With energy 2, maximum 5 and the time 25 minutes
		// ago, energy becomes 4 and the next step is 5 minutes away. At 35 minutes it reaches 5
		// and the time resets to now.
		if(date_lastLaunch!=0){
			Long date_now=System.currentTimeMillis();
			while(date_now>(date_lastLaunch+10*60*1000)){
				energie=energie+1;
				date_lastLaunch=date_lastLaunch+10*60*1000;
				max_energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
				if(energie>=max_energie){
					energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
					date_lastLaunch=date_now;
					break;
				}
			}
			editor.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
			editor.putLong(ConstantInfo.PREFERENCE_KEY_DATE, date_lastLaunch);
		}else{
			// With no stored time yet, now becomes the regeneration base.
			editor.putLong(ConstantInfo.PREFERENCE_KEY_DATE, System.currentTimeMillis());
		}
		editor.commit();
		return;
	}
	
	/**
	 * Returns the stored energy, or the maximum when none is stored, without clamping.
	 */
	static public int get_energy(Context mContext)
	{
		SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(
                ConstantInfo. PREFERENCE_APP_INFO,
                Context.MODE_PRIVATE);
		int energie=(StoreManager.get_life_level(mContext)>0?5:0)+5;
		energie=settings.getInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energie);
		return energie;
	}
	
}
