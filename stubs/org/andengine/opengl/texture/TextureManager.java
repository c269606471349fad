/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Object> mTexturesLoaded = new ArrayList<Object>();

	public void loadTexture(Object pTexture) {
		mTexturesLoaded.add(pTexture);
	}
}
