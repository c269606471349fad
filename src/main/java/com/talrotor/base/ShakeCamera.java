/*
 * Jolts the view: shake records where the camera rests and starts a timer, and each onUpdate moves
 * the centre to a random point around that rest spot until the time runs out.
 */
package com.talrotor.base;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/** A camera that can shake its centre by up to intensity px for a while, then settles back. */
public class ShakeCamera extends Camera {
	private final Random random = new Random();
	private float duration, intensity, elapsed;
	private float centerX, centerY;
	private boolean shaking;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float duration, float intensity) {
		// A shake during a shake keeps the first rest point, so the camera still settles where it
		// was before any shaking; only the timer and strength restart.
		if (!shaking) {
			centerX = getCenterX();
			centerY = getCenterY();
		}
		this.duration = duration;
		this.intensity = intensity;
		this.elapsed = 0;
		this.shaking = true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (shaking) {
			elapsed += pSecondsElapsed;
			if (elapsed >= duration) {
				shaking = false;
				setCenter(centerX, centerY);
			} else {
				// Each axis moves by intensity times a value in [-1, 1): with intensity 10 the
				// centre lands anywhere up to 10 px off.
				setCenter(centerX + (random.nextFloat() * 2 - 1) * intensity,
						centerY + (random.nextFloat() * 2 - 1) * intensity);
			}
		}
	}
}
