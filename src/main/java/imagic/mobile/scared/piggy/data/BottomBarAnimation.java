/*
 * Animates a bottom bar by cycling through three drawables, switching to the next image every ten
 * calls to draw. The constructor loads the images and zeroes both counters, and setBounds gives
 * all three images the same rectangle. Each draw call both paints the current image and advances
 * the animation, so it should be called once per frame.
 */
package imagic.mobile.scared.piggy.data;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import imagic.mobile.scared.piggy.R;

public class BottomBarAnimation {
	private Drawable mBottomBarImage1;
	private Drawable mBottomBarImage2;
	private Drawable mBottomBarImage3;
	private int curStatus;
	private int curMiniStatus;

	/**
	 * 设置底部动态条的外形与坐标
	 */
	public void setBounds(int x1, int y1, int x2, int y2) {
		mBottomBarImage1.setBounds(x1, y1, x2, y2);
		mBottomBarImage2.setBounds(x1, y1, x2, y2);
		mBottomBarImage3.setBounds(x1, y1, x2, y2);
	}

	public BottomBarAnimation(Resources res) {
		this.mBottomBarImage1 = res.getDrawable(R.drawable.bottom_bar1);
		this.mBottomBarImage2 = res.getDrawable(R.drawable.bottom_bar2);
		this.mBottomBarImage3 = res.getDrawable(R.drawable.bottom_bar3);
		curStatus = 0;
		curMiniStatus = 0;
	}

	public void draw(Canvas canvas) {
		switch (curStatus) {
		case 0:
			mBottomBarImage1.draw(canvas);
			break;
		case 1:
			mBottomBarImage2.draw(canvas);
			break;
		case 2:
			mBottomBarImage3.draw(canvas);
			break;
		default:
			mBottomBarImage1.draw(canvas);
		}

		// curMiniStatus counts draws of the current image. On the tenth draw it resets and
		// curStatus steps 0→1→2→0. Starting fresh, calls 1–10 show image 1, calls 11–20 show image
		// 2, calls 21–30 show image 3, and then the cycle repeats.
		++curMiniStatus;

		if (curMiniStatus > 9) {
			curMiniStatus = 0;
			++curStatus;
			if (curStatus > 2) {
				curStatus = 0;
			}
		}
	}
}
