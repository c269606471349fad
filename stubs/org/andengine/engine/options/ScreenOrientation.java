/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
