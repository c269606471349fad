/*
 * Pool of bullets, each made at (0, 0) with the pool's region and the game scene.
 */
package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

public class BulletPool extends SpritePool<FlySprite> {
	public BulletPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		super(pTextureRegion, scene);
	}

	@Override
	protected FlySprite onAllocatePoolItem() {
		return new FlySprite(0, 0, mTextureRegion, ResourcesManager.getInstance().vbom, mScene);
	}

	/** A pooled bullet comes back alive with its tail showing. */
	@Override
	protected void onHandleObtainItem(FlySprite pBullet) {
		// Needed on every obtain: a bullet that died stays dead, and a dead bullet neither moves
		// nor checks for hits.
		pBullet.revive();
	}
}
