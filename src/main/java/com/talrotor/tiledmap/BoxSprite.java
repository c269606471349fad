/*
 * A breakable box with the body that Entities gives it. FlySprite subtracts each bullet's force
 * from force and breaks the box once force reaches 0 or less, calling the scene's crash method for
 * its type.
 */
package com.talrotor.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.talrotor.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A box that bullets break: force is what is left of its shield, type picks how it breaks (1 box,
 * 2 stone, 3 ice, 4 gas).
 */
public class BoxSprite extends Sprite {
	public Body body;
	/**
	 * Starts at 0 unless set, so a box whose force was never set breaks on the first hit.
	 */
	private float force;
	private int type;
	protected final GameScene scene;

	public BoxSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, GameScene scene) {
		super(pX, pY, pTextureRegion, vbom);
		this.scene = scene;
	}

	public float getForce() {
		return force;
	}

	public void setForce(float force) {
		this.force = force;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
