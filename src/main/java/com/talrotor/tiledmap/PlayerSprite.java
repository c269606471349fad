/*
 * Gives the player character a Sprite subclass of its own that adds nothing: position, texture
 * region and buffer manager go straight to Sprite.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The good guy: he stands on the goal lock and must reach the goal. */
public class PlayerSprite extends Sprite {
	public PlayerSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}
}
