/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.CropResolutionPolicy;

public class EngineOptions {
	private final CropResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;

	/**
	 * The fullscreen flag and orientation are dropped here, while AndEngine's EngineOptions keeps
	 * both and returns them from getters.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, CropResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public CropResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
	public Camera getCamera() { return mCamera; }
}
