package imagic.mobile.scared.piggy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class HelpActivity extends Activity {
	private Button NextBtn, BackBtn;
	// Current screen resolution
	int view_width = 0, view_height = 0;
	// Current image resolution
	int img_width = 0, img_height = 0;
	// Current image
	int image_ID = 0;
	// Current images
	int[] id_arr = null;

	private Bitmap bitmap;
	ImageView image;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Remove notification bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help);
		BackBtn = (Button) findViewById(R.id.BackHButton);
		NextBtn = (Button) findViewById(R.id.NextHButton);
	}

	@Override
	protected void onDestroy() {
		// Clear bitmap if exists
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// image_ID is kept in the field, so resuming shows the same tutorial page again.
		super.onResume();
		// Get image
		image = (ImageView) findViewById(R.id.imagedisplay);

		// Get all images ID's
		id_arr = new int[6];
		id_arr[0] = R.drawable.tutorial1;
		id_arr[1] = R.drawable.tutorial2;
		id_arr[2] = R.drawable.tutorial3;
		id_arr[3] = R.drawable.tutorial4;
		id_arr[4] = R.drawable.tutorial5;
		id_arr[5] = R.drawable.tutorial6;
		// Clear bitmap if exist
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		// Get the current image
		bitmap = decodeFile(id_arr[image_ID]);
		// Set current image
		image.setImageBitmap(bitmap);
		// Refresh
		image.invalidate();
	}

	/**
	 * decodes image with inSampleSize of the parsed resource_ID
	 * 
	 * @param resource_ID
	 * @return bitmap of image
	 */
	private Bitmap decodeFile(int resource_ID) {
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			o.inScaled = false;
			// Bounds-only pass: fills outWidth and outHeight without allocating pixels. With
			// inScaled off, these are the resource's own pixel sizes, and the final decode is not
			// density-scaled either.
			BitmapFactory.decodeResource(getResources(), resource_ID, o);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int lengthUp = metrics.heightPixels;
			int lengthL = metrics.widthPixels;
			int maxsizedeviceW;
			int maxsizedeviceH;
			// Normalise so maxsizedeviceH is the longer screen side and maxsizedeviceW the
			// shorter, whatever the orientation.
			if (lengthL > lengthUp) {
				maxsizedeviceH = lengthL;
				maxsizedeviceW = lengthUp;
			} else {
				maxsizedeviceH = lengthUp;
				maxsizedeviceW = lengthL;
			}

			// Largest image side that fits into the memory class
			long maxsizeallowedbymemory = (long) Math.sqrt(((ActivityManager) getSystemService(ACTIVITY_SERVICE))
					.getMemoryClass() * 1024 * 1024 / 4L / 8L);

			if (maxsizedeviceH > maxsizeallowedbymemory) {
				// Width must be scaled with the old height before the height is capped. For
				// example, 720x1280 with a limit of 1024 gives 576x1024.
				maxsizedeviceW = (int) (maxsizedeviceW * maxsizeallowedbymemory / maxsizedeviceH);
				maxsizedeviceH = (int) maxsizeallowedbymemory;
			}

			int scale = 1;
			// Scaling only applies when either image side exceeds the shorter device side;
			// otherwise the image is decoded at full size.
			if (o.outHeight > maxsizedeviceW || o.outWidth > maxsizedeviceW) {
				// Rounds to the nearest power of two. For example, a 2048 side against 1024 gives
				// log(0.5)/log(0.5) = 1, so 2.
				int scaleH = (int) Math.pow(
						2,
						(int) Math.round(Math.log(maxsizedeviceH
								/ (double) Math.max(o.outHeight, o.outWidth))
								/ Math.log(0.5)));
				int scaleW = (int) Math.pow(
						2,
						(int) Math.round(Math.log(maxsizedeviceW
								/ (double) Math.min(o.outHeight, o.outWidth))
								/ Math.log(0.5)));
				// The larger factor is taken so that both the long side and the short side fit.
				scale = Math.max(scaleH, scaleW);
			}

			o.inSampleSize = scale;

			o.inJustDecodeBounds = false;
			o.inDither = false;
			// RGB_565 takes 2 bytes per pixel, half of the 4 assumed in the memory limit.
			o.inPreferredConfig = Bitmap.Config.RGB_565;

			b = BitmapFactory.decodeResource(getResources(), resource_ID, o);
		} catch (OutOfMemoryError e) {
			Log.e("HelpActivity", "error not enough memory", e);
		}
		return b;
	}

	/**
	 * opens the tutorial video
	 * 
	 * @param view
	 *            Videos button
	 */
	public void onVideosClicked(View view) {
		// Start youtube intent
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://www.youtube.com/watch?v="
						+ getString(R.string.video_name))));
	}

	/**
	 * goes to previous screen
	 * 
	 * @param view
	 *            Back button
	 */
	public void onBackClicked(View view) {
		// Previous image
		image_ID -= 1;
		// image_ID runs 0 to 5. Going below 0 finishes the activity, and the labels read Back at 0
		// and Finish at 5.
		if (image_ID <= 0) {
			BackBtn.setText(getString(R.string.back));
		} else {
			BackBtn.setText(getString(R.string.previous));
		}
		if (image_ID >= 5) {
			NextBtn.setText(getString(R.string.finish));
		} else {
			NextBtn.setText(getString(R.string.next));
		}
		if (image_ID < 0) {
			// Finish activity and return
			finish();
		} else {
			// Clear bitmap if exist
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// Get the current image
			bitmap = decodeFile(id_arr[image_ID]);
			// Set current image
			image.setImageBitmap(bitmap);
			// Refresh
			image.invalidate();
		}
	}

	/**
	 * goes to next screen
	 * 
	 * @param view
	 *            Next button
	 */
	public void onNextClicked(View view) {
		// Next image
		image_ID += 1;
		if (image_ID <= 0) {
			BackBtn.setText(getString(R.string.back));
		} else {
			BackBtn.setText(getString(R.string.previous));
		}
		if (image_ID >= 5) {
			NextBtn.setText(getString(R.string.finish));
		} else {
			NextBtn.setText(getString(R.string.next));
		}
		// 6 means the last page was passed, so the activity finishes instead of decoding.
		if (image_ID > 5) {
			// Finish activity and return
			finish();
		} else {
			// Clear bitmap if exist
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// Get the current image
			bitmap = decodeFile(id_arr[image_ID]);
			// Set current image
			image.setImageBitmap(bitmap);
			// Refresh
			image.invalidate();
		}
	}

	/**
	 * goes to next screen when the image is tapped
	 * 
	 * @param view
	 *            Image view
	 */
	public void onViewClicked(View view) {
		// Next image
		image_ID += 1;
		if (image_ID <= 0) {
			BackBtn.setText(getString(R.string.back));
		} else {
			BackBtn.setText(getString(R.string.previous));
		}
		if (image_ID >= 5) {
			NextBtn.setText(getString(R.string.finish));
		} else {
			NextBtn.setText(getString(R.string.next));
		}
		if (image_ID > 5) {
			// Finish activity and return
			finish();
		} else {
			// Clear bitmap if exist
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// Get the current image
			bitmap = decodeFile(id_arr[image_ID]);
			// Set current image
			image.setImageBitmap(bitmap);
			// Refresh
			image.invalidate();
		}
	}
}
