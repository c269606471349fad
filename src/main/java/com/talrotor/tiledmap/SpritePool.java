/*
 * A base for GenericPool subclasses whose items are sprites. The positioned obtain shows,
 * un-pauses and attaches an item; recycling hides, pauses and detaches it. Subclasses do the
 * allocating, using the region and scene kept here.
 */
package com.talrotor.tiledmap;

import com.talrotor.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/** Hands out sprites visible at a point on the scene's last layer and takes them back hidden. */
public abstract class SpritePool<T extends Sprite> extends GenericPool<T> {
	protected final ITextureRegion mTextureRegion;
	protected final GameScene mScene;

	protected SpritePool(ITextureRegion pTextureRegion, GameScene scene) {
		mTextureRegion = pTextureRegion;
		mScene = scene;
	}

	public T obtainPoolItem(float pX, float pY) {
		final T sprite = obtainPoolItem();
		sprite.setPosition(pX, pY);
		sprite.setVisible(true);
		sprite.setIgnoreUpdate(false);
		// The scene's last child must exist. The inherited no-argument obtainPoolItem skips these
		// steps, so a reused sprite obtained that way stays hidden and detached.
		mScene.getLastChild().attachChild(sprite);
		return sprite;
	}

	@Override
	protected void onHandleRecycleItem(T pSprite) {
		pSprite.setVisible(false);
		pSprite.setIgnoreUpdate(true);
		pSprite.detachSelf();
	}
}
