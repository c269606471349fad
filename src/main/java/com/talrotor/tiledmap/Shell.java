/*
 * A sprite with a wall-clock lifetime. resetBirth stamps the current time and revives the shell,
 * update recomputes the dead flag from the elapsed milliseconds, and isDead returns whatever
 * update last found.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A casing or a debris piece. A casing is dead once it has lived LIFETIME ms of wall-clock time;
 * the scene checks it on its box launch ticks.
 */
public class Shell extends Sprite {
	private static final long LIFETIME = 3000L;
	private long birth;
	private boolean dead;

	public Shell(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}

	/** Called by the pool each time it hands the shell out. */
	void resetBirth() {
		birth = System.currentTimeMillis();
		dead = false;
	}

	public void update() {
		// Death needs strictly more than 3000 ms. Because birth starts at 0, an update before any
		// resetBirth marks the shell dead.
		dead = System.currentTimeMillis() - birth > LIFETIME;
	}

	public boolean isDead() {
		return dead;
	}
}
