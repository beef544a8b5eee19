package com.lazy.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small replacement for the arc progress view: a grey arc of 270 degrees, filled in blue in
 * proportion to the progress out of 100, with the percentage in its middle.
 */
public class ArcProgress extends View {

	private static final int MAX = 100;
	private static final float ARC_ANGLE = 270f;

	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress;

	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(8 * density);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(24 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = arcPaint.getStrokeWidth();
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		float start = 90 + (360 - ARC_ANGLE) / 2;
		arcPaint.setColor(Color.LTGRAY);
		canvas.drawArc(bounds, start, ARC_ANGLE, false, arcPaint);
		arcPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
		canvas.drawArc(bounds, start, ARC_ANGLE * progress / MAX, false, arcPaint);
		float y = bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
		canvas.drawText(progress + "%", bounds.centerX(), y, textPaint);
	}
}
