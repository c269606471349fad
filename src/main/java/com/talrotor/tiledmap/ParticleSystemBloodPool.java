/*
 * Pools point-emitter particle systems for bursts. obtainPoolItem(x, y) takes a system, centres
 * its emitter at that point, turns spawning on and attaches it to the scene's last child.
 * Recycling turns spawning off and detaches it, so a system is on the scene only between those two
 * calls.
 */
package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/** Blood bursts: 80 to 100 particles per second, at most 40. */
public class ParticleSystemBloodPool extends GenericPool<SpriteParticleSystem> {
	private final ITextureRegion mTextureRegion;
	private final GameScene mScene;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;

	public ParticleSystemBloodPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		this(pTextureRegion, scene, 80, 100, 40);
	}

	/**
	 * Lets subclasses reuse the same flow with their own rates and particle cap.
	 */
	protected ParticleSystemBloodPool(ITextureRegion pTextureRegion, GameScene scene,
			float pRateMinimum, float pRateMaximum, int pParticlesMaximum) {
		mTextureRegion = pTextureRegion;
		mScene = scene;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		return new SpriteParticleSystem(new PointParticleEmitter(0, 0), mRateMinimum, mRateMaximum, mParticlesMaximum,
				mTextureRegion, ResourcesManager.getInstance().vbom);
	}

	/** Spawning at pX, pY on the scene's last layer. */
	public SpriteParticleSystem obtainPoolItem(float pX, float pY) {
		final SpriteParticleSystem system = obtainPoolItem();
		((PointParticleEmitter) system.getParticleEmitter()).setCenter(pX, pY);
		// Needed because recycling switched spawning off.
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
