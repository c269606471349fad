/*
 * A single shared holder for a delay in milliseconds, set through setCooldownDelay.
 */
package com.talrotor.base;

/** The shared delay, in milliseconds, between two actions. */
public class CoolDown {
	private static final CoolDown INSTANCE = new CoolDown();
	private long delay;

	public static CoolDown sharedCoolDown() {
		return INSTANCE;
	}

	public void setCooldownDelay(long delay) {
		this.delay = delay;
	}
}
