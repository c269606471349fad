/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * A tile layer the map's size, centred on the map so that its own coordinates are the map's (y
 * up). It keeps its tile ids; no tiles are drawn here.
 */
public class TMXLayer extends Entity {
	private final int[] mTileGlobalIds;

	public TMXLayer(float pWidth, float pHeight, int[] pTileGlobalIds) {
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
		mTileGlobalIds = pTileGlobalIds;
	}
}
