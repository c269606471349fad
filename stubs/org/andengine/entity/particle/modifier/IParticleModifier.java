/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Would change each particle over its life; no particles are simulated here. */
public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
}
