/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Would set up each new particle; no particles are simulated here. */
public interface IParticleInitializer<T extends IEntity> {
}
