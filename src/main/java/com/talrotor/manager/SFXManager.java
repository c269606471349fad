/*
 * Plays the sounds ResourcesManager loaded, each through play, which sets volume and rate on the
 * shared Sound object before starting it. The settings stay on that object, so every call passes
 * both values again.
 */
package com.talrotor.manager;

import org.andengine.audio.sound.Sound;

/** Plays the game's sounds at a volume and rate. */
public class SFXManager {
	private static void play(Sound sound, float volume, float rate) {
		sound.setVolume(volume);
		sound.setRate(rate);
		sound.play();
	}

	public static void playsGunshot(float volume, float rate) {
		play(ResourcesManager.getInstance().mGunshotSound, volume, rate);
	}

	public static void playsBang(float volume, float rate) {
		play(ResourcesManager.getInstance().mBangSound, volume, rate);
	}

	public static void playsCrashbox(float volume, float rate) {
		play(ResourcesManager.getInstance().mCrashboxSound, volume, rate);
	}

	public static void playsCrashshield(float volume, float rate) {
		play(ResourcesManager.getInstance().mCrashshieldSound, volume, rate);
	}

	public static void playsGoodguydie(float volume, float rate) {
		play(ResourcesManager.getInstance().mGoodguydieSound, volume, rate);
	}

	/**
	 * index picks mZombieDieSounds[index], so it must be 0 to 4; index 0 plays zombiedie1.wav.
	 */
	public static void playsZombieDieSound(int index, float volume, float rate) {
		play(ResourcesManager.getInstance().mZombieDieSounds[index], volume, rate);
	}
}
