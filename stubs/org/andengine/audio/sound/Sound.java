/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.audio.sound;

/** No audio device here: a play is counted instead of heard. */
public class Sound {
	private float mVolume = 1, mRate = 1;
	private int mPlayCount;

	public void setVolume(float pVolume) { mVolume = pVolume; }
	public void setRate(float pRate) { mRate = pRate; }
	public int getPlayCount() { return mPlayCount; }

	public void play() {
		// Only counts; AndEngine's Sound plays its loaded sample.
		mPlayCount++;
	}
}
