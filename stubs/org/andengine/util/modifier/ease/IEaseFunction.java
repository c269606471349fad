/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
