/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.scene.background;

/** Nothing is drawn here; the colour is only kept. */
public class Background {
	protected final float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
