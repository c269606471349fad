/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.audio.sound;

/** No audio device here: a play is counted instead of heard. */
public class Sound {
	private float mVolume = 1, mRate = 1;
	private int mPlayCount;

	public void setVolume(final float pVolume) { mVolume = pVolume; }
	public void setRate(final float pRate) { mRate = pRate; }
	public int getPlayCount() { return mPlayCount; }

	public void play() {
		mPlayCount++;
	}
}
