/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	private final float mFrom, mTo;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEaseFunction pEaseFunction) {
		this(pDuration, pFromScale, pToScale, null, pEaseFunction);
	}

	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFrom = pFromScale;
		mTo = pToScale;
	}

	/**
	 * The cast throws for an IEntity that is no Entity; AndEngine's IEntity declares setScale, so
	 * it needs no cast there.
	 */
	@Override
	protected void onApply(IEntity pEntity, float pPercentage) {
		((Entity) pEntity).setScale(lerp(mFrom, mTo, pPercentage));
	}
}
