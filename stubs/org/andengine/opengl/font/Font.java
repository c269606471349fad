/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** A typeface at a size and colour; no glyphs are rendered here. */
public class Font {
	private final FontManager mFontManager;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final FontManager pFontManager, final Typeface pTypeface, final float pSize, final int pColor) {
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
