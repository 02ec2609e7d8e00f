/*
 * Canvas-drawn emulator view: each draw paints the emulator's pixel buffer onto the canvas through
 * the emulator's matrix. Measuring asks MainHelper for a size under the current scale mode, and
 * size changes go to Emulator.setWindowSize. Trackball events go to the emulator's input handler,
 * so setEmulator must come before the first layout. In debug mode it overlays a frame-rate
 * readout.
 */
package com.jalnolix.enjoymame.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalnolix.enjoymame.MAME4all;
import com.jalnolix.enjoymame.MainHelper;
import com.seleuco.mame4all.Emulator;

import java.util.ArrayList;

public class EmulatorViewHW extends View implements EmulatorView {

	protected int scaleMode = MainHelper.SCALE_KEEP_ASPECT;
	protected MAME4all emulator = null;
	protected long lastFrameTime = 0;
	/**
	 * frameCount counts draws since the last one-second sample; fps holds the most recent sample.
	 */
	protected int frameCount = 0,fps=0;
	
	public EmulatorViewHW(Context context) {
		super(context);
		initView();
	}

	public EmulatorViewHW(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public EmulatorViewHW(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	public void setScaleMode(int mode) {
		this.scaleMode = mode;
	}

	
	@Override
	public void setEmulator(MAME4all emulator) {
		this.emulator = emulator;
	}

	protected void initView() {
		setKeepScreenOn(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final ArrayList list = emulator.getMainHelper().measureWindow(widthMeasureSpec,
				heightMeasureSpec, scaleMode);
		setMeasuredDimension((Integer) list.get(0),
				(Integer) list.get(1));
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		Emulator.setWindowSize(width, height);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {

		return emulator.getInputHandler().onTrackballEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// Counted even when no screen buffer exists, so those draws add to the next fps sample.
		frameCount++;

		

		
		if (Emulator.getScreenBuffer() != null) {

			// The emulator's matrix is applied first, so the bitmap is drawn in emulated-pixel
			// coordinates from origin 0,0.
			canvas.concat(Emulator.getMatrix());
			// The stride equals the emulated width, so the buffer is read as packed rows with
			// alpha ignored.
			canvas.drawBitmap(Emulator.getScreenBuffPx(), 0, Emulator
					.getEmulatedWidth(), 0, 0, Emulator.getEmulatedWidth(),
			Emulator.getEmulatedHeight(), false, null);
			
			//Only when DEBUG will calculate FPS
			if(Emulator.isDebug())
            {

                canvas.drawText("HW "+canvas.isHardwareAccelerated()+ " fps:"+fps, 5, 40, Emulator.getDebugPaint());
                        
                    
                    long now = System.currentTimeMillis();
                    
                    // Example: 58 draws within one second set fps to 58 and restart the count; the
                    // text drawn above shows the previous sample.
                    if (now - lastFrameTime >= 1000){
                            fps=frameCount;
                            frameCount=0;
                            lastFrameTime = System.currentTimeMillis();
                    }
            }
		}

	}
}
