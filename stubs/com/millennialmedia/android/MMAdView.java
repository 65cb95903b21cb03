/*
 * Stand-in for the Millennial Media ad SDK's banner: no ad service is reached; the view draws a
 * plain placeholder at the size it is given in dp.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public class MMAdView extends View implements MMAd {
	private String apid;
	private int widthDp, heightDp;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MMAdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	@Override
	public String getApid() {
		return apid;
	}

	public void setWidth(int widthDp) {
		this.widthDp = widthDp;
	}

	public void setHeight(int heightDp) {
		this.heightDp = heightDp;
	}

	/** No ad service is reached, so the request's metadata goes nowhere. */
	public void setMMRequest(MMRequest request) {
	}

	/**
	 * Only redraws the placeholder, where the SDK would request an ad.
	 */
	public void getAd() {
		invalidate();
	}

	private int px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(px(widthDp), px(heightDp));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.WHITE);
		paint.setTextSize(getHeight() / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
	}
}
