package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Button of an Activity: tells its activity of a press, release or drag
 * inside it, with its ID.
 */
public class NewButton extends Sprite implements ButtonInterface {

	/**
	 * ID of the button in its activity, renewed by Activity.removeButton
	 */
	public int buttonID;

	private Activity activity;

	/**
	 * Creates the button and adds it to its activity.
	 * 
	 * @param activity owner of the button
	 * @param image button's image
	 */
	public NewButton(Activity activity, Image image) {
		super(image);
		this.activity = activity;
		activity.addButton(this);
		buttonID = activity.getID(this);
	}

	public boolean pointerPressed(int x, int y) {
		if (!contains(x, y))
			return false;
		activity.buttonIsPressed(buttonID);
		return true;
	}

	public boolean pointerReleased(int x, int y) {
		if (!contains(x, y))
			return false;
		activity.buttonIsReleased(buttonID);
		return true;
	}

	public boolean pointerDragged(int x, int y) {
		if (!contains(x, y))
			return false;
		activity.buttonIsDragged(buttonID, x, y);
		return true;
	}

	private boolean contains(int x, int y) {
		return isVisible() && x >= getX() && x < getX() + getWidth()
				&& y >= getY() && y < getY() + getHeight();
	}
}
