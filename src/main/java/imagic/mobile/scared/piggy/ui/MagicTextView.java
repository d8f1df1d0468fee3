package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with an outline of its own colour and width behind the text (setStroke).
 */
public class MagicTextView extends TextView {
	private final Stroke mStroke = new Stroke();

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStroke(float width, int color, Paint.Join join, float miter) {
		mStroke.set(width, color, join, miter);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mStroke.outline(getPaint())) {
			super.onDraw(canvas);
			mStroke.fill(getPaint());
		}
		super.onDraw(canvas);
	}

	/**
	 * The outline pass shared by the Magic views: they draw once with the paint set by outline,
	 * then again after fill. TextView.onDraw sets the paint colour from the text colour, so the
	 * stroke colour comes from a colour filter; the text colour itself is never changed while
	 * drawing, which would invalidate the view again.
	 */
	static class Stroke {
		private float mWidth;
		private Paint.Join mJoin;
		private float mMiter;
		private ColorFilter mColor;

		void set(float width, int color, Paint.Join join, float miter) {
			mWidth = width;
			mJoin = join;
			mMiter = miter;
			mColor = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
		}

		// Returns false when no stroke is set, so only the normal pass is drawn.
		boolean outline(Paint p) {
			if (mWidth <= 0)
				return false;
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(mWidth);
			p.setStrokeJoin(mJoin);
			p.setStrokeMiter(mMiter);
			p.setColorFilter(mColor);
			return true;
		}

		void fill(Paint p) {
			p.setStyle(Paint.Style.FILL);
			p.setColorFilter(null);
		}
	}
}
