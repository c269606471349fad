/*
 * Gives platforms their own Sprite subclass with no added state or behaviour; its arguments go
 * straight to Sprite.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlatformSprite extends Sprite {
	public PlatformSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}
}
