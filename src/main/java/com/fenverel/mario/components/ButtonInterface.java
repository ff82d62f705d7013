package com.fenverel.mario.components;

public interface ButtonInterface {

    /***
     * Called back when the pointer is pressed
     *
     * @param x position
     * @param y position
     * @return true if this event has been handled, false otherwise
     */
    public boolean pointerPressed(int x, int y);

    /***
     * Called back when the pointer is released
     *
     * @param x position
     * @param y position
     * @return true if this event has been handled, false otherwise
     */
    public boolean pointerReleased(int x, int y);

    /***
     * Called back when a drag action have happened
     *
     * @param x position
     * @param y position
     * @return true if this event has been handled, false otherwise
     */
    public boolean pointerDragged(int x, int y);
}
