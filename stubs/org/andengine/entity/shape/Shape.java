/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class Shape extends Entity implements ITouchArea {
	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** Whether the two rotated rectangles overlap in scene coordinates (separating axes). */
	public boolean collidesWith(Shape pOther) {
		final float[] a = getSceneCorners(), b = pOther.getSceneCorners();
		return !hasSeparatingAxis(a, b) && !hasSeparatingAxis(b, a);
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { mWidth, 0 }, { mWidth, mHeight }, { 0, mHeight } };
		for (int i = 0; i < 4; i++) {
			System.arraycopy(convertLocalCoordinatesToSceneCoordinates(local[i][0], local[i][1]), 0, corners, 2 * i, 2);
		}
		return corners;
	}

	private static boolean hasSeparatingAxis(float[] pA, float[] pB) {
		for (int edge = 0; edge < 2; edge++) {
			final float nx = pA[2 * edge + 1] - pA[2 * edge + 3];
			final float ny = pA[2 * edge + 2] - pA[2 * edge];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int i = 0; i < 8; i += 2) {
				final float projectionA = pA[i] * nx + pA[i + 1] * ny, projectionB = pB[i] * nx + pB[i + 1] * ny;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
