package com.am.activity.interfaces;

public interface OnButtonListener {
	/**
	 * Добавление кнопки
	 * 
	 * @param o
	 *            кнопка
	 * */
	void addButton(ButtonInterface o);

	/**
	 * Удаление кнопки
	 * 
	 * @param o
	 *            обьекта который надо удалить
	 * */
	void removeButton(ButtonInterface o);

	/**
	 * Нажатие на экран
	 * 
	 * @param x
	 *            Координата x нажатия
	 * @param y
	 *            Координата y нажатия
	 */
	void notifyPointerPressed(int x, int y);

	/**
	 * Освобождение экрана от нажатия
	 * 
	 * @param x
	 *            Координата x освобождения
	 * @param y
	 *            Координата y освобождения
	 */
	void notifyPointerReleased(int x, int y);

	/**
	 * Движение по экрану
	 * 
	 * @param x
	 *            Координата x движения
	 * @param y
	 *            Координата y движения
	 * */
	void notifyPointerDragged(int x, int y);

	int getActivityWidth();

	int getActivityHeight();

}
