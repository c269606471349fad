/*
 * Pool of box sprites: each new item is made at (0, 0) with the pool's region and holds the game
 * scene.
 */
package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

public class BoxPool extends SpritePool<BoxSprite> {
	public BoxPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		super(pTextureRegion, scene);
	}

	@Override
	protected BoxSprite onAllocatePoolItem() {
		return new BoxSprite(0, 0, mTextureRegion, ResourcesManager.getInstance().vbom, mScene);
	}
}
