/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	/**
	 * All values are ignored; AndEngine fades each particle's alpha over that span of its life.
	 */
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
	}
}
