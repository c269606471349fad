/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Builds the engine from the game's options, then asks for resources, scene and population in
 * that order. While resumed, a frame runs every 1/60 s on the main looper; no GL surface exists,
 * so the content is a plain view that hands touches to the engine.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private static final long FRAME_MILLIS = 16;
	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastFrameMillis;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameMillis) / 1000f);
			mLastFrameMillis = now;
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		mEngine.getEngineOptions().getResolutionPolicy().onMeasure(metrics.widthPixels, metrics.heightPixels);
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
		try {
			// Each step starts as soon as the one before it returns, and only the scene callback's
			// argument is used, unlike AndEngine, which moves on only when each callback is
			// called.
			onCreateResources(() -> { });
			final Scene[] scene = new Scene[1];
			onCreateScene(pScene -> scene[0] = pScene);
			mEngine.setScene(scene[0]);
			onPopulateScene(scene[0], () -> { });
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastFrameMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mFrame);
	}

	public Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public void runOnUpdateThread(Runnable pRunnable) { mEngine.runOnUpdateThread(pRunnable); }
}
