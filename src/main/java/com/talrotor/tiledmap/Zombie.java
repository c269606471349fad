/*
 * A sprite for a zombie. It carries a type fixed at construction and a dead flag that starts false
 * and changes only through setDead.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A zombie of the level; type 1 explodes when it dies. */
public class Zombie extends Sprite {
	private final int type;
	private boolean dead;

	public Zombie(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, int type) {
		super(pX, pY, pTextureRegion, vbom);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}
}
