/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
