/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.emitter;

public class BaseParticleEmitter implements IParticleEmitter {
	protected float mCenterX, mCenterY;

	/**
	 * Concrete here, while AndEngine's BaseParticleEmitter is abstract.
	 */
	public BaseParticleEmitter(float pCenterX, float pCenterY) {
		setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() { return mCenterX; }

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
