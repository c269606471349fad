/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Lies over the camera: its coordinates are the camera's, whatever the camera shows. */
public class HUD extends Scene {
}
