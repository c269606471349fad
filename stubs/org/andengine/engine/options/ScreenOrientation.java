/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * Only fixed landscape exists here; AndEngine's enum also has a sensor landscape and both
	 * portrait orientations.
	 */
	LANDSCAPE_FIXED
}
