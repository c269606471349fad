/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** A timed change: each update applies the eased share of the duration that has passed. */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	protected boolean mFinished;
	private boolean mStarted;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		final float used = onAdvance(pSecondsElapsed, pEntity);
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, pEntity);
		}
		return used;
	}

	protected float onAdvance(float pSecondsElapsed, IEntity pEntity) {
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		mFinished = mSecondsElapsed >= mDuration;
		final float percentage = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		onApply(pEntity, mEaseFunction == null ? percentage : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	/** Sets the entity's value at pPercentage of the way from start to end. */
	protected void onApply(IEntity pEntity, float pPercentage) {
	}

	protected static float lerp(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
		mStarted = false;
	}
}
