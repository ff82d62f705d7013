package com.am.activity.components;

import com.am.activity.interfaces.TimerListener;
import com.am.activity.main.Activity;

/**
 * Adds up the seconds given to update and, each time its interval has passed,
 * tells its listener with its ID in its activity.
 */
public class Timer {

	private Activity activity;
	private TimerListener listener;
	private float interval;
	private float elapsed = 0;

	/**
	 * @param activity that updates the timer once it is given to its addTimer
	 * @param listener told each time the interval has passed
	 * @param intervalInSeconds the timer's interval
	 */
	public Timer(Activity activity, TimerListener listener, float intervalInSeconds) {
		this.activity = activity;
		this.listener = listener;
		this.interval = intervalInSeconds;
	}

	public void update(float timeElapsedInSeconds) {
		elapsed += timeElapsedInSeconds;
		while (interval > 0 && elapsed >= interval) {
			elapsed -= interval;
			listener.timerProced(activity.getTimerID(this));
		}
	}
}
