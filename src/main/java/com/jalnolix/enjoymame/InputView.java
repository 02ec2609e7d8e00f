/*
 * Draws the on-screen controls over the emulator each time the view is invalidated, colouring each
 * one by whether player 1's pad data holds its bit. Every touch goes to the activity's
 * InputHandler. Size changes rescale the handler's control rectangles, so setEmulator has to be
 * called before the first layout, draw or touch.
 */
package com.jalnolix.enjoymame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalnolix.enjoymame.controls.DisplayArea;
import com.jalnolix.enjoymame.controls.TiltController;
import com.seleuco.mame4all.Emulator;

import java.util.ArrayList;

/**
 * Transparent view over the emulator that draws the on-screen controls and takes their touches.
 */
public class InputView extends View {

	/**
	 * Packed ARGB values; the alphas 0x60 and 0xa0 leave the game visible beneath the controls.
	 */
	protected static final int COLOR_RELEASED = 0x60ffffff;
	protected static final int COLOR_PRESSED = 0xa0ff8000;

	protected MAME4all emulator = null;
	protected Paint paint = new Paint();

	public InputView(Context context) {
		super(context);
		initView();
	}

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	protected void initView() {
		// Not focusable, so key focus stays with the emulator view.
		setFocusable(false);
		setFocusableInTouchMode(false);
		paint.setAntiAlias(true);
	}

	public void setEmulator(MAME4all emulator) {
		this.emulator = emulator;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		// Scales the 480x320 layout to this view's pixels, so the drawn rectangles match the
		// rectangles that touches are tested against.
		emulator.getInputHandler().setViewSize(width, height);
	}

	/**
	 * Directions are rectangles and buttons circles; a control whose bit player 1 holds is drawn
	 * in the pressed colour.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		InputHandler input = emulator.getInputHandler();
		ArrayList controls = input.getControls();
		for (int i = 0; i < controls.size(); i++) {
			DisplayArea area = (DisplayArea) controls.get(i);
			Rect rect = area.getScaledRect();
			// Reads padData[0] rather than touch state, so a control held by a key or by the
			// trackball is also drawn pressed.
			boolean pressed = (input.padData[0] & InputHandler.getPadBit(area)) != 0;
			paint.setColor(pressed ? COLOR_PRESSED : COLOR_RELEASED);
			if (area.getLayoutType() == InputHandler.TYPE_DIRECTION) {
				canvas.drawRect(rect, paint);
			} else {
				// A radius of half the shorter side keeps the circle inside its rectangle.
				canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(),
						Math.min(rect.width(), rect.height()) / 2f, paint);
			}
		}
		if (Emulator.isDebug() && TiltController.debugText != null) {
			canvas.drawText(TiltController.debugText, 5, 20, Emulator.getDebugPaint());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// InputHandler.onTouch always returns true, so this view consumes every touch it gets.
		return emulator.getInputHandler().onTouch(event);
	}
}
