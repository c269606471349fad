/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
