package com.am.activity.interfaces;

public interface StringsListener {
	/**
	 * Вызывается при смене языка интерфейса и требует рефреша строковых ресурсов
	 * в компонентах
	 * */
	void refreshStringsRes();
}
