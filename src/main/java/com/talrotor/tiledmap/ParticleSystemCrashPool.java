/*
 * Configures the inherited particle pool with fixed numbers and passes on the texture region and
 * scene; everything else is inherited.
 */
package com.talrotor.tiledmap;

import com.talrotor.GameActivity;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Ice bursts: 60 to 80 particles per second, at most 30. */
public class ParticleSystemCrashPool extends ParticleSystemBloodPool {
	public ParticleSystemCrashPool(ITextureRegion pTextureRegion, GameActivity activity, GameScene scene) {
		super(pTextureRegion, scene, 60, 80, 30);
	}
}
