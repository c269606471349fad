/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Would set up each new particle; no particles are simulated here. */
public interface IParticleInitializer<T extends IEntity> {
}
