package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends GenericPool<FlySprite> {
	private final ITextureRegion mTextureRegion;
	private final GameScene mScene;

	public BulletPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		mTextureRegion = pTextureRegion;
		mScene = scene;
	}

	@Override
	protected FlySprite onAllocatePoolItem() {
		return new FlySprite(0, 0, mTextureRegion, ResourcesManager.getInstance().vbom, mScene);
	}

	/** A live, visible bullet at pX, pY on the scene's last layer. */
	public FlySprite obtainNinjaSprite(float pX, float pY) {
		final FlySprite bullet = obtainPoolItem();
		bullet.setPosition(pX, pY);
		bullet.setVisible(true);
		bullet.setIgnoreUpdate(false);
		bullet.revive();
		mScene.getLastChild().attachChild(bullet);
		return bullet;
	}

	@Override
	protected void onHandleRecycleItem(FlySprite pBullet) {
		pBullet.setVisible(false);
		pBullet.setIgnoreUpdate(true);
		pBullet.detachSelf();
	}
}
