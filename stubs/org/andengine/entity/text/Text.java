/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Text of at most pCharactersMaximum characters, as AndEngine's buffers allow. */
public class Text extends Shape {
	private final int mCharactersMaximum;
	private CharSequence mText = "";

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		// Width stays 0 here; AndEngine measures it from the text in the font.
		super(pX, pY, 0, pFont.getSize());
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text too long for its buffer: " + pText);
		}
		mText = pText;
	}
}
