/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * The alpha is ignored; AndEngine sets it on each new particle.
	 */
	public AlphaParticleInitializer(float pAlpha) {
	}
}
