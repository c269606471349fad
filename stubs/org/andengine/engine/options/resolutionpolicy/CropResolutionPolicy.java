/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Fills the screen with the camera's full width; on a screen wider than the camera the bottom of
 * the camera is cropped away, leaving the top getUserHeight() units visible.
 */
public class CropResolutionPolicy {
	private final float mCameraWidth, mCameraHeight;
	private float mUserHeight;

	public CropResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		mUserHeight = pCameraHeight;
	}

	public void onMeasure(final int pSurfaceWidth, final int pSurfaceHeight) {
		mUserHeight = Math.min(mCameraHeight, mCameraWidth * pSurfaceHeight / pSurfaceWidth);
	}

	public float getUserHeight() {
		return mUserHeight;
	}
}
