/*
 * OpenGL surface that shows emulator output through an EmulatorRenderer and redraws only when a
 * render is requested. Its measured size comes from the emulator's MainHelper for the current
 * scale mode. Every size change goes to Emulator.setWindowSize. setEmulator must be called before
 * the first measure or trackball event, because both read the emulator field without a null check.
 */
package com.jalnolix.enjoymame.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalnolix.enjoymame.EmulatorRenderer;
import com.jalnolix.enjoymame.MAME4all;
import com.jalnolix.enjoymame.MainHelper;
import com.seleuco.mame4all.Emulator;

import java.util.ArrayList;

public class EmulatorViewGL extends GLSurfaceView implements EmulatorView {

	protected int scaleMode = MainHelper.SCALE_KEEP_ASPECT;
	protected MAME4all emulator = null;
	protected EmulatorRenderer renderer = null;

	public EmulatorViewGL(Context context) {
		super(context);
		initView();
	}

	public EmulatorViewGL(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GLSurfaceView.Renderer getRenderer() {
		return renderer;
	}

	@Override
	public void setScaleMode(int mode) {
		
		
		// A new mode takes effect at the next measure pass.
		this.scaleMode = mode;
	}

	@Override
	public void setEmulator(MAME4all emulator) {
		this.emulator = emulator;
		// Passed on so the renderer draws from the same emulator instance.
		renderer.setEmulator(emulator);
	}

	protected void initView() {
		setKeepScreenOn(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();

		renderer = new EmulatorRenderer();
		setRenderer(renderer);
		// In this mode frames are drawn only after requestRender calls, not continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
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
}
