package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/** Ice bursts: 60 to 80 particles per second, at most 30. */
public class ParticleSystemCrashPool extends GenericPool<SpriteParticleSystem> {
	private final ITextureRegion mTextureRegion;
	private final GameScene mScene;

	public ParticleSystemCrashPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		mTextureRegion = pTextureRegion;
		mScene = scene;
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		return new SpriteParticleSystem(new PointParticleEmitter(0, 0), 60, 80, 30,
				mTextureRegion, ResourcesManager.getInstance().vbom);
	}

	/** Spawning at pX, pY on the scene's last layer. */
	public SpriteParticleSystem obtainNinjaSprite(float pX, float pY) {
		final SpriteParticleSystem system = obtainPoolItem();
		((PointParticleEmitter) system.getParticleEmitter()).setCenter(pX, pY);
		system.setParticlesSpawnEnabled(true);
		mScene.getLastChild().attachChild(system);
		return system;
	}

	@Override
	protected void onHandleRecycleItem(SpriteParticleSystem pSystem) {
		pSystem.setParticlesSpawnEnabled(false);
		pSystem.detachSelf();
	}
}
