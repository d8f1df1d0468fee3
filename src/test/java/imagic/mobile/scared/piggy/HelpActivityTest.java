/*
 * Drives HelpActivity through Robolectric to check its tutorial paging. open builds a fresh
 * activity before each test and looks up its two buttons and its image. page() reports which
 * drawable resource the image was decoded from. Each test clicks the buttons or the image and
 * compares the page, the button labels and whether the activity is finishing.
 */
package imagic.mobile.scared.piggy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	private HelpActivity h;
	private Button back, next;
	private ImageView image;

	@Before
	public void open() {
		h = Robolectric.buildActivity(HelpActivity.class).setup().get();
		back = (Button) h.findViewById(R.id.BackHButton);
		next = (Button) h.findViewById(R.id.NextHButton);
		image = (ImageView) h.findViewById(R.id.imagedisplay);
	}

	private int page() {
		// Reads the resource id that Robolectric's shadow bitmap recorded, so the image must hold
		// a BitmapDrawable or the cast fails.
		return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void nextBackAndTapWalkThePagesAndPassingTheLastFinishes() {
		assertEquals(R.drawable.tutorial1, page());
		next.performClick();
		assertEquals(R.drawable.tutorial2, page());
		assertEquals("Previous", back.getText().toString());
		// A tap on the image advances like next does, here from page 2 to page 3.
		image.performClick();
		assertEquals(R.drawable.tutorial3, page());
		back.performClick();
		assertEquals(R.drawable.tutorial2, page());
		// Four more pages from page 2 reach page 6, the last one, where next turns into Finish.
		for (int i = 0; i < 4; i++)
			next.performClick();
		assertEquals(R.drawable.tutorial6, page());
		assertEquals("Finish", next.getText().toString());
		assertFalse(h.isFinishing());
		next.performClick();
		assertTrue(h.isFinishing());
	}

	@Test
	public void backOnTheFirstPageFinishes() {
		next.performClick();
		back.performClick();
		assertEquals("Back", back.getText().toString());
		assertEquals("Next", next.getText().toString());
		assertFalse(h.isFinishing());
		back.performClick();
		assertTrue(h.isFinishing());
	}

	@Test
	public void videosButtonOpensTheVideoLink() {
		// The test passes null as the view, so the handler works without reading it; the started
		// intent views a YouTube watch address built from the video_name string.
		h.onVideosClicked(null);
		Intent i = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://www.youtube.com/watch?v=" + h.getString(R.string.video_name),
				i.getDataString());
	}
}
