package imagic.mobile.scared.piggy.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Asset fonts, each loaded once: creating a Typeface from an asset on every screen leaks memory
 * on older devices.
 */
public class Typefaces {
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context c, String assetPath) {
		synchronized (cache) {
			Typeface t = cache.get(assetPath);
			if (t == null) {
				t = Typeface.createFromAsset(c.getAssets(), assetPath);
				cache.put(assetPath, t);
			}
			return t;
		}
	}
}
