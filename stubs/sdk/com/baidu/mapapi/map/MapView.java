// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map.MapView): no map tiles or map service here; the view
// is centred on the point it is given, draws a marker for it in its middle and names the point in its text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MapView extends TextView {
	private boolean centred;
	private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		setBackgroundColor(Color.rgb(0xe8, 0xf0, 0xe0));
		marker.setColor(Color.RED);
	}

	/** Centres the map on the point and marks it. */
	public void setCenter(double latitude, double longitude) {
		centred = true;
		setText("纬度 " + latitude + "，经度 " + longitude);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (centred)
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 12 * getResources().getDisplayMetrics().density, marker);
	}
}
