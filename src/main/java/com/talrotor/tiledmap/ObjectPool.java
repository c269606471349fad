/*
 * Pool of shells, each made at (0, 0) with the pool's region.
 */
package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

public class ObjectPool extends SpritePool<Shell> {
	public ObjectPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		super(pTextureRegion, scene);
	}

	@Override
	protected Shell onAllocatePoolItem() {
		return new Shell(0, 0, mTextureRegion, ResourcesManager.getInstance().vbom);
	}

	/** A pooled shell is born anew. */
	@Override
	protected void onHandleObtainItem(Shell pShell) {
		// Runs on every obtain, new or recycled, so each shell starts from a fresh birth.
		pShell.resetBirth();
	}
}
