/*
 * Paints its label first as an outline in the stroke colour, then normally over it, once setStroke
 * has set a positive width.
 */
package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox with an outline behind the text, drawn as MagicTextView draws it.
 */
public class MagicCheckBox extends CheckBox {
	private final MagicTextView.Stroke mStroke = new MagicTextView.Stroke();

	public MagicCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStroke(float width, int color, Paint.Join join, float miter) {
		mStroke.set(width, color, join, miter);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no width set, outline returns false and only the plain pass below runs.
		if (mStroke.outline(getPaint())) {
			super.onDraw(canvas);
			mStroke.fill(getPaint());
		}
		super.onDraw(canvas);
	}
}
