/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * Lifetimes are ignored; AndEngine expires each particle after a time in this range.
	 */
	public ExpireParticleInitializer(float pLifeTime) {
	}
	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
	}
}
