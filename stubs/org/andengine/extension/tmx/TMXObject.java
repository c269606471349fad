/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

/** Position and size as the file gives them: pixels from the map's top-left corner, y down. */
public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final ArrayList<TMXProperty> mTMXObjectProperties;

	public TMXObject(int pX, int pY, int pWidth, int pHeight, ArrayList<TMXProperty> pProperties) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mTMXObjectProperties = pProperties;
	}

	public int getX() { return mX; }
	public int getY() { return mY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public ArrayList<TMXProperty> getTMXObjectProperties() { return mTMXObjectProperties; }
}
