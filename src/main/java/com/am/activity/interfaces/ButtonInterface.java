package com.am.activity.interfaces;

public interface ButtonInterface {
	/**
	 * Метод, вызываемый Activity, на котором располагается кнопка при нажатии
	 * на экран.
	 * 
	 * @param x
	 * @param y
	 * @return true если объект "захватил" точку. false в любом другом случае.
	 * */
	boolean pointerPressed(int x, int y);

	/**
	 * Метод, вызываемый Activity, на котором располагается кнопка при
	 * освобождении экрана от нажатия.
	 * 
	 * @param x
	 * @param y
	 * @return true если объект "отпустил" точку. false в любом другом случае.
	 * */
	boolean pointerReleased(int x, int y);

	/**
	 * @param x
	 * @param y
	 * @return true если объект "двигает" точку. false в любом другом случае.
	 */
	boolean pointerDragged(int x, int y);
}
