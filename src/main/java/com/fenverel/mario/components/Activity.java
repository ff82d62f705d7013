/*
 * Collects button-like observers in one ordered list and, as a LayerManager, also holds each one's
 * Sprite as a layer to draw. Pointer press, drag and release relay to every registered observer in
 * list order, but a release stops at the first observer that reports it handled. Observers such as
 * NewButton call back the abstract buttonIs methods, which a subclass implements, passing their
 * own number.
 */
package com.fenverel.mario.components;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public abstract class Activity extends LayerManager implements
        OnButtonListener {

    /**
     * Position in this list is the ID returned by getID, and also the order in which observers
     * receive events.
     */
    private Vector buttons = new Vector();
    private int width, height;

    public Activity(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * Returns -1 when the object was never added or has been removed.
     */
    public int getID(ButtonInterface o) {
        return buttons.indexOf(o);
    }

    public NewButton getButtonFromID(int index) {
        return (NewButton) buttons.elementAt(index);
    }

    /**
     * Index must lie between 0 and the current size; later buttons shift up one, so their IDs
     * change. The cast requires a Sprite or null.
     */
    public void addButton(ButtonInterface o, int index) {
        buttons.insertElementAt(o, index);
        Sprite sp = (Sprite) o;
        if (sp != null) {
            append(sp);
        }
    }

    public void addButton(ButtonInterface o) {
        buttons.addElement(o);
        Sprite sp = (Sprite) o;
        if (sp != null) {
            append(sp);
        }
    }

    public void removeButton(ButtonInterface o) {
        int i = buttons.indexOf(o);
        if (i >= 0) {
            buttons.removeElementAt(i);
        }
        Sprite sp = (Sprite) o;
        if (sp != null) {
            remove(sp);
        }
    }

    public void notifyPointerPressed(int x, int y) {
        if (!buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInterface observer = (ButtonInterface) buttons
                        .elementAt(i);
                observer.pointerPressed(x, y);
            }
        }
    }

    public void notifyPointerReleased(int x, int y) {
        if (!buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInterface observer = (ButtonInterface) buttons
                        .elementAt(i);
                // Only the first observer to report the release handled sees it; those after it in
                // the list are skipped.
                if (observer.pointerReleased(x, y)) {
                    break;
                }
            }
        }
    }

    public void notifyPointerDragged(int x, int y) {
        if (!buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                ButtonInterface observer = (ButtonInterface) buttons
                        .elementAt(i);
                observer.pointerDragged(x, y);
            }
        }
    }

    public void pointerPressed(int x, int y) {
        notifyPointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        notifyPointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        notifyPointerDragged(x,y);
    }

    public int getActivityWidth() {
        return width;
    }

    public int getActivityHeight() {
        return height;
    }

     public abstract void buttonIsPressed(int btnNum);

     public abstract void buttonIsReleased(int btnNum);

     public abstract void buttonIsDragged(int btnNum);

    
}
