/*
 * ImageView that always lays itself out as a square. It measures normally, then forces the height
 * to equal the measured width. The four constructors only pass their arguments through to
 * ImageView.
 */
package com.zennetec.scanner.mygallary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridImageView extends ImageView {

	public GridImageView(Context context) {
		super(context);
	}

	public GridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GridImageView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width wins: if the parent allows 200 wide and 120 tall, the view is measured 200 by 200
		// and the height spec is ignored.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
