/*
 * Activity is a LayerManager that also keeps two ordered lists: buttons, which receive every
 * press, release and drag event forwarded by pointerPressed and its siblings, and timers, which
 * updateAllTimers advances together. An entry's ID is its index in its list, so a removal shifts
 * the IDs of later entries. Subclasses implement the abstract callbacks for button events and
 * returned states.
 */
package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.components.Timer;
import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.interfaces.OnButtonListener;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public abstract class Activity extends LayerManager implements OnButtonListener {

	/**
	 * Position in this list sets both dispatch order and ID; text fields added by addTextField
	 * share the list and take IDs too.
	 */
	public Vector buttons = new Vector();

	public int activityWidth;
	
	public int activityHeight;
	
	private Vector timers = new Vector();

	public Activity(int width, int height) {
		this.activityWidth = width;
		this.activityHeight = height;
	}

	public void addTimer(Timer t) {
		timers.addElement(t);
	}

	public int getTimerID(Timer t) {
		return timers.indexOf(t);
	}

	public void removeTimer(Timer t) {
		// Later timers move down one index, so the IDs that getTimerID returns for them change.
		int i = timers.indexOf(t);
		if (i >= 0)
			timers.removeElementAt(i);
	}

	/**
	 * Each timer gets the same elapsed time, in list order.
	 */
	public void updateAllTimers(float timeElapsedInSeconds) {
		if (timers.size() == 0)
			return;
		Enumeration enumeration = timers.elements();
		while (enumeration.hasMoreElements()) {
			Timer timer = (Timer) enumeration.nextElement();
			timer.update(timeElapsedInSeconds);
		}
	}

	/**
	 * Возвращает ID кнопки, указанной в параметрах
	 * 
	 * @param o
	 * @return возвращает ID кнопки
	 * */
	public final int getID(ButtonInterface o) {
		// TODO РАЗОБРАТЬСЯ С ЭТИМ !ПРОСЛОЙКОЙ
		return buttons.indexOf(o);
	}

	/**
	 * Возвращает кнопку по ID.
	 * 
	 * @param id
	 * @return кнопка
	 * */
	public NewButton getButtonFromID(int id) {
		// Throws for an ID outside 0..size-1, and the cast fails if that entry is not a NewButton.
		return (NewButton) buttons.elementAt(id);
	}

	public void addButton(ButtonInterface o) {
		buttons.addElement(o);
		// TODO РАЗОБРАТЬСЯ С ЭТИМ !ПРОСЛОЙКОЙ
		Sprite sp = (Sprite) o;
		// Non-null buttons are also appended as layers so the layer manager paints them; the cast
		// needs a Sprite.
		if (sp != null)
			append(sp);
	}

	/**
	 * Text fields get pointer events but are not added as layers.
	 */
	public void addTextField(ButtonInterface o) {
		buttons.addElement(o);
	}
	
	public void removeTextField(ButtonInterface o) {
		int i = buttons.indexOf(o);
		if (i >= 0)
			buttons.removeElementAt(i);
	}

	/**
	 * IDs shift down after a removal: removing ID 1 of three buttons turns old ID 2 into 1, so the
	 * loop below writes each NewButton's new index into buttonID.
	 */
	public void removeButton(ButtonInterface o) {
		int i = buttons.indexOf(o);
		if (i >= 0)
			buttons.removeElementAt(i);
		Sprite sp = (Sprite) o;
		if (sp != null)
			remove(sp);

		// ОБНОВЛЕНИЕ ID КНОПОК
		for (int j = 0; j < buttons.size(); j++)
			((NewButton) buttons.elementAt(j)).buttonID = getID((NewButton) buttons
					.elementAt(j));
	}

	public final void notifyPointerPressed(int x, int y) {
		if (buttons.isEmpty() != true) {
			// Every entry gets the event and return values are ignored, so no button stops it
			// reaching the rest.
			for (int i = 0; i < buttons.size(); i++) {
				ButtonInterface observer = (ButtonInterface) buttons.elementAt(i);
				observer.pointerPressed(x, y);
			}
		} else 
			return;
	}

	public final void notifyPointerReleased(int x, int y) {
		if (buttons.isEmpty() != true) {
			for (int i = 0; i < buttons.size(); i++) {
				ButtonInterface observer = (ButtonInterface) buttons.elementAt(i);
				observer.pointerReleased(x, y);
			}
		} else 
			return;
	}

	public final void notifyPointerDragged(int x, int y) {
		if (buttons.isEmpty() != true) {
			for (int i = 0; i < buttons.size(); i++) {
				ButtonInterface observer = (ButtonInterface) buttons.elementAt(i);
				observer.pointerDragged(x, y);
			}
		} else 
			return;
	}

	/**
	 * Always returns false after forwarding to the buttons.
	 */
	public boolean pointerPressed(int x, int y) {
		notifyPointerPressed(x, y);
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		notifyPointerReleased(x, y);
		return false;
	}

	public boolean pointerDragged(int x, int y) {
		notifyPointerDragged(x, y);
		return false;
	}

	public int getActivityWidth() {
		return activityWidth;
	}

	public int getActivityHeight() {
		return activityHeight;
	}

	public abstract void buttonIsPressed(int buttonID);

	public abstract void buttonIsReleased(int buttonID);

	public abstract void buttonIsDragged(int buttonID, int x, int y);
	
	public abstract void returnState(int activityID, int stateID);
}
