/*
 * Contract for a container that registers buttons, relays pointer press and release to them, and
 * reports its size.
 */
package com.fenverel.mario.components;

public interface OnButtonListener {
    
    public void addButton(ButtonInterface b);

    public void removeButton(ButtonInterface b);

    public void notifyPointerPressed(int x, int y);

    public void notifyPointerReleased(int x, int y);

    public int getActivityWidth();

    public int getActivityHeight();

}
