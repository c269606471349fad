/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier pLoopCount times over. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	/**
	 * A pLoopCount of -1, which loops forever in AndEngine, finishes at once here, and
	 * pLoopListener is never stored.
	 */
	public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener, IEntityModifier pModifier) {
		super(0, pListener, null);
		mLoopCount = pLoopCount;
		mModifier = pModifier;
	}

	@Override
	protected float onAdvance(float pSecondsElapsed, IEntity pEntity) {
		float used = 0;
		while (mLoop < mLoopCount) {
			used += mModifier.onUpdate(pSecondsElapsed - used, pEntity);
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			mModifier.reset();
		}
		mFinished = mLoop == mLoopCount;
		return used;
	}

	/** Told of each loop in AndEngine; nothing here calls it. */
	public interface ILoopEntityModifierListener {
	}
}
