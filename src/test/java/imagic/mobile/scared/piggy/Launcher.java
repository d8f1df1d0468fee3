package imagic.mobile.scared.piggy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import imagic.mobile.scared.piggy.engine.GamePlayView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: `mvn -q test -Dtest=Launcher`. Launches MainActivity as the launcher does,
 * lets its main looper run, saves what shows to target/screen.png and prints the screen and its
 * texts. Not a test: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null)
			System.out.println("Started on top: " + started.getComponent().getShortClassName());
		View screen = activity.findViewById(R.id.fragment_container);
		GamePlayView game = (GamePlayView) activity.findViewById(R.id.game_view);
		Bitmap bitmap = Bitmap.createBitmap(game.getWidth(), game.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A SurfaceView has no surface here, so its frame is drawn by hand under the fragments.
		game.onDraw(canvas);
		screen.draw(canvas);
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container).getClass().getSimpleName());
		printTexts(screen);
		System.out.println("Screenshot: target/screen.png");
		activity.finish();
	}

	private static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i));
	}
}
