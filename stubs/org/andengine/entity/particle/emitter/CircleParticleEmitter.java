/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.emitter;

public class CircleParticleEmitter extends BaseParticleEmitter {
	private final float mRadius;

	/**
	 * The radius is kept but never read; AndEngine places each particle at a random point within
	 * it.
	 */
	public CircleParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		super(pCenterX, pCenterY);
		mRadius = pRadius;
	}
}
