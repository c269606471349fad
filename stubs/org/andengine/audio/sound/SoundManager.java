/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.audio.sound;

public class SoundManager {
}
