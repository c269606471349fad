/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Anchor-center scene graph node: the position is where the anchor point (default the middle)
 * sits in the parent; rotation turns clockwise with y up, about a centre relative to the size.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight, mRotation;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected float mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true, mIgnoreUpdate, mCullingEnabled;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setRotationCenterX(float pX) { mRotationCenterX = pX; }
	public void setRotationCenterY(float pY) { mRotationCenterY = pY; }
	public void setAnchorCenterX(float pX) { mAnchorCenterX = pX; }
	public void setScale(float pScale) { mScaleX = mScaleY = pScale; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	/**
	 * Only stored: nothing here draws, so unlike AndEngine, where a culled entity outside the
	 * camera skips drawing, it changes nothing.
	 */
	public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public Object getUserData() { return mUserData; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	public Entity getFirstChild() { return mChildren.isEmpty() ? null : mChildren.get(0); }
	public Entity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(IEntityModifier pModifier) { mEntityModifiers.add(pModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	/** No GL buffers exist here, so there is nothing to free. */
	public void dispose() {
	}

	public final void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; lists may change while they run. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Returns a new array on every call, whereas AndEngine returns one shared static array that
	 * its next conversion overwrites.
	 */
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.toParent(point);
		}
		return point;
	}

	/**
	 * A new array again, unlike AndEngine's shared static buffer, so keeping the result here is
	 * harmless but differs there.
	 */
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float x = point[0] - mX + mAnchorCenterX * mWidth - mRotationCenterX * mWidth;
		final float y = point[1] - mY + mAnchorCenterY * mHeight - mRotationCenterY * mHeight;
		point[0] = (x * cos - y * sin + (mRotationCenterX - 0.5f) * mWidth) / mScaleX + 0.5f * mWidth;
		point[1] = (x * sin + y * cos + (mRotationCenterY - 0.5f) * mHeight) / mScaleY + 0.5f * mHeight;
		return point;
	}

	/** Scales about the middle, rotates about the rotation centre, then moves by the anchor. */
	private void toParent(float[] pPoint) {
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float x = (pPoint[0] - 0.5f * mWidth) * mScaleX + (0.5f - mRotationCenterX) * mWidth;
		final float y = (pPoint[1] - 0.5f * mHeight) * mScaleY + (0.5f - mRotationCenterY) * mHeight;
		pPoint[0] = x * cos + y * sin + mRotationCenterX * mWidth + mX - mAnchorCenterX * mWidth;
		pPoint[1] = -x * sin + y * cos + mRotationCenterY * mHeight + mY - mAnchorCenterY * mHeight;
	}
}
