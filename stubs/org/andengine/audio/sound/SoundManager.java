/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.audio.sound;

/**
 * Empty, unlike AndEngine's, which holds a SoundPool.
 */
public class SoundManager {
}
