/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Object> mTexturesLoaded = new ArrayList<Object>();

	public void loadTexture(final Object pTexture) {
		mTexturesLoaded.add(pTexture);
	}
}
