/*
 * Receives integer state changes and events, and text to add or remove.
 */
package com.fenverel.mario.interfaces;

public interface ActivityListener {
    public void changeState( int state );
    public void handleEvent( int event );
    public void addText(String text);
    public void removeText();
}
