/*
 * Draws a bitmap centred in the view and shifts it by offsets accumulated from SensorParallax
 * callbacks. Setup that depends on layout waits until the first onDraw, when the view size is
 * known. start clears the offsets and starts the sensor, and stop stops it.
 */
package com.selnevio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnevio.sensor.SensorParallax;

public class ParallaxImageView extends View implements SensorParallax.SensorParallaxListener{
	
	private Rect srcRect;
	private RectF dstRect;
	private Bitmap background;
	private boolean inited = false;
	private float dx, dy;
	private float dz;
	private SensorParallax sensor;
	
	public ParallaxImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init()
	{
		sensor = new SensorParallax(getContext(), this);
	}
	
	
	@Override
	public void onChangeListener(float _dx, float _dy) {
		if(_dx != 0.0f || _dy != 0.0f)
		{
			// Deltas are scaled by 1 + 10 × dz, and the vertical delta is inverted; after setup dz
			// is 0.2, so a delta of 0.5 moves 1.5 pixels, while before the first draw dz is 0 and
			// the factor is 1.
			dx += _dx*(1.0+dz*10);
			dy += -_dy*(1.0+dz*10);
		}
		
		invalidate();
	}
	
	
	private void initGraphics()
	{
		if(background != null)
		{
			srcRect = new Rect(0, 0, background.getWidth(), background.getHeight());
			dstRect = new RectF();
			// Centres the bitmap even when it is larger than the view: a 1200-wide bitmap in a
			// 1080-wide view starts at left -60.
			dstRect.left = (getWidth() - background.getWidth()) / 2f;
			dstRect.top = (getHeight() - background.getHeight()) / 2f;
			dstRect.right = dstRect.left + background.getWidth();
			dstRect.bottom = dstRect.top + background.getHeight();
			dx = dy = 0;
			dz = 0.2f;
			inited = true;
		}
	}
	
	
	public void setBackground(Bitmap bmp)
	{
		background = bmp;
	}
	
	
	@Override
	public void setBackgroundResource(int resource)
	{
		// Decodes into the bitmap drawn by onDraw instead of calling the View implementation.
		background = BitmapFactory.decodeResource(getResources(), resource);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(inited == false)
			initGraphics();
		
		if(background != null)
		{
			canvas.save();
			canvas.translate(dx, dy);
			canvas.drawBitmap(background, srcRect, dstRect, null);
			canvas.restore();
		}
	}
	
	
	public void start()
	{
		dx = 0;
		dy = 0;
		sensor.start();
	}
	
	public void stop()
	{
		sensor.stop();
	}
}
