/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain(float pX, float pY) {
		return POOL.isEmpty() ? new Vector2(pX, pY) : POOL.pop().set(pX, pY);
	}

	public static synchronized void recycle(Vector2 pVector2) {
		POOL.push(pVector2);
	}
}
