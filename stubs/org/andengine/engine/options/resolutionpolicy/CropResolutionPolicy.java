/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Fills the screen with the camera's full width; on a screen wider than the camera the bottom of
 * the camera is cropped away, leaving the top getUserHeight() units visible.
 */
public class CropResolutionPolicy {
	private final float mCameraWidth, mCameraHeight;
	private float mUserHeight;

	public CropResolutionPolicy(float pCameraWidth, float pCameraHeight) {
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mUserHeight = pCameraHeight;
	}

	public void onMeasure(int pSurfaceWidth, int pSurfaceHeight) {
		mUserHeight = Math.min(mCameraHeight, mCameraWidth * pSurfaceHeight / pSurfaceWidth);
	}

	public float getUserHeight() {
		return mUserHeight;
	}
}
