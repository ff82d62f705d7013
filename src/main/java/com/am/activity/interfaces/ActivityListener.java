package com.am.activity.interfaces;

public interface ActivityListener {

	/**
	 * Метод позволяет передать событие, произошедшее на Canvas вышестоящему
	 * Canvas, или Menu.<br>
	 * <li>0 - COMMAND MENU</li>
	 * <li>1 - Current Activity CLOSED</li>
	 * <li>2 - EVENT - ALL RESOURSES IN THAT ACTIVITY BECOME TO NULL</li>
	 * <li>3 - EVENT - ALL RESOURSES IN THAT ACTIVITY BECOME TO NULL and
	 * Application can CLOSE</li>
	 * 
	 * @param eventType
	 * 
	 * */
	void handleEvent(int eventType);
	
	void changeState(int state);
}
