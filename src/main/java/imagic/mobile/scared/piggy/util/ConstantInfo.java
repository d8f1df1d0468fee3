/*
 * Names the two SharedPreferences files and the keys stored in them, kept as shared constants so
 * every reader and writer uses the same strings. EnergyManager reads energy, the regeneration
 * time, the rate and share flags and the burger count from the app-info file. It reads the best
 * score from the ranking file. Changing any value leaves previously saved data unreachable under
 * the new name.
 */
package imagic.mobile.scared.piggy.util;

public interface ConstantInfo {
	/**
	 * File that EnergyManager opens for energy, the regeneration time, the rate and share flags
	 * and burgers.
	 */
	public final static String PREFERENCE_APP_INFO="FLOPPY_PIGGIE_APP_INFOS";
	/**
	 * Separate file from which EnergyManager reads the best score.
	 */
	public final static String PREFERENCE_RANKING_INFO="FLOPPY_PIGGIE_RANKINGs_INFOS";

	/**
	 * Regeneration base time, stored as milliseconds from System.currentTimeMillis().
	 */
	public final static String PREFERENCE_KEY_DATE="imagic.mobile.floppy.piggie.date";
	public final static String PREFERENCE_KEY_ENERGY="imagic.mobile.floppy.piggie.energy";
	public final static String PREFERENCE_KEY_RATED="imagic.mobile.floppy.piggie.rated";
	public final static String PREFERENCE_KEY_SHARED="imagic.mobile.floppy.piggie.shared";
	public final static String PREFERENCE_KEY_BURGER="imagic.mobile.floppy.piggie.burger";
	
	public final static String PREFERENCE_KEY_FOOD_LEVEL="imagic.mobile.floppy.piggie.food_level";
	public final static String PREFERENCE_KEY_LIFE_LEVEL="imagic.mobile.floppy.piggie.life_level";
	public final static String PREFERENCE_KEY_SPEED_LEVEL="imagic.mobile.floppy.piggie.speed_level";
	public final static String PREFERENCE_KEY_HP_LEVEL="imagic.mobile.floppy.piggie.hp_level";
	public final static String PREFERENCE_KEY_CONTROL_TAP="imagic.mobile.floppy.piggie.control.tap";
	public final static String PREFERENCE_KEY_CONTROL_TILT="imagic.mobile.floppy.piggie.control.tilt";
	
	public final static String PREFERENCE_KEY_MUTE_MUSIC="imagic.mobile.floppy.piggie.mute.music";
	public final static String PREFERENCE_KEY_MUTE_SOUND="imagic.mobile.floppy.piggie.mute.sound";
	
	// ranking
	public final static String PREFERENCE_KEY_RANKING_GOOGLE="imagic.mobile.floppy.piggie.ranking.google";
	public final static String PREFERENCE_KEY_RANKING_BEST="imagic.mobile.floppy.piggie.ranking.best";
	/**
	 * Read from the ranking file, not the app-info file.
	 */
	public final static String PREFERENCE_KEY_RANKING_SCORE="imagic.mobile.floppy.piggie.ranking.score";
	public final static String PREFERENCE_KEY_GAME_LAUNCH_COUNT="imagic.mobile.floppy.piggie.game.launch.count";
	
	public final static String PREFERENCE_KEY_NEEDRESTART="imagic.mobile.floppy.piggie.needstarted";
	
	// NETWORK
	public final static String PREFERENCE_KEY_NETWORK="imagic.mobile.floppy.piggie.network";
}
