/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Lies over the camera: its coordinates are the camera's, whatever the camera shows. */
public class HUD extends Scene {
}
