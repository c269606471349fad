/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
	public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, Typeface pTypeface, float pSize, int pColor) {
		// Texture manager and size are ignored here; AndEngine builds the font's texture from
		// them.
		return new Font(pFontManager, pTypeface, pSize, pColor);
	}
}
