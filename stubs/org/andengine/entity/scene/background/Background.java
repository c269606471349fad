/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.entity.scene.background;

/** Nothing is drawn here; the colour is only kept. */
public class Background {
	protected final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
