package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell> {
	private final ITextureRegion mTextureRegion;
	private final GameScene mScene;

	public ObjectPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		mTextureRegion = pTextureRegion;
		mScene = scene;
	}

	@Override
	protected Shell onAllocatePoolItem() {
		return new Shell(0, 0, mTextureRegion, ResourcesManager.getInstance().vbom);
	}

	/** A visible shell, newly born, at pX, pY on the scene's last layer. */
	public Shell obtainNinjaSprite(float pX, float pY) {
		final Shell shell = obtainPoolItem();
		shell.setPosition(pX, pY);
		shell.setVisible(true);
		shell.setIgnoreUpdate(false);
		shell.resetBirth();
		mScene.getLastChild().attachChild(shell);
		return shell;
	}

	@Override
	protected void onHandleRecycleItem(Shell pShell) {
		pShell.setVisible(false);
		pShell.setIgnoreUpdate(true);
		pShell.detachSelf();
	}
}
