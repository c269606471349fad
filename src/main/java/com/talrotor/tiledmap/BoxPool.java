package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BoxPool extends GenericPool<BoxSprite> {
	private final ITextureRegion mTextureRegion;
	private final GameScene mScene;

	public BoxPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		mTextureRegion = pTextureRegion;
		mScene = scene;
	}

	@Override
	protected BoxSprite onAllocatePoolItem() {
		return new BoxSprite(0, 0, mTextureRegion, ResourcesManager.getInstance().vbom, mScene);
	}

	/** A visible box at pX, pY on the scene's last layer; a pooled box keeps its body. */
	public BoxSprite obtainNinjaSprite(float pX, float pY) {
		final BoxSprite box = obtainPoolItem();
		box.setPosition(pX, pY);
		box.setVisible(true);
		box.setIgnoreUpdate(false);
		mScene.getLastChild().attachChild(box);
		return box;
	}

	@Override
	protected void onHandleRecycleItem(BoxSprite pBox) {
		pBox.setVisible(false);
		pBox.setIgnoreUpdate(true);
		pBox.detachSelf();
	}
}
