/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** A typeface at a size and colour; no glyphs are rendered here. */
public class Font {
	private final FontManager mFontManager;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(FontManager pFontManager, Typeface pTypeface, float pSize, int pColor) {
		mFontManager = pFontManager;
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() { return mSize; }

	public void load() {
		mFontManager.loadFont(this);
	}
}
