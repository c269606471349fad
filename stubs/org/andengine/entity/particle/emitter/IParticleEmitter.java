/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.emitter;

/**
 * Declares nothing; AndEngine's emitter interface hands each new particle its position.
 */
public interface IParticleEmitter {
}
