package com.am.activity.interfaces;

public interface TimerListener {
	/**
	 * Поднимается событие таймера
	 * 
	 * @param timerID
	 *            - ID таймера
	 * */
	void timerProced(int timerID);
}
