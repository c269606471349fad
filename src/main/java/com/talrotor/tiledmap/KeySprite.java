/*
 * A key that only records whether it has been marked dead; markDead sets the flag, and no code
 * here clears it.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A key hanging in the air; a bullet marks it dead, and when all are dead the goal unlocks. */
public class KeySprite extends Sprite {
	private boolean dead;

	public KeySprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}

	public boolean isDead() {
		return dead;
	}

	public void markDead() {
		dead = true;
	}
}
