/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
