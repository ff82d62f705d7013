/*
 * Contract for a screen: load and refresh resources, paint at a game offset, handle pointer press,
 * release and drag, report readiness, and pause or resume.
 */
package com.fenverel.mario.interfaces;

import javax.microedition.lcdui.Graphics;

public interface ActivityInterface {
    void initResources();
    void paint(Graphics g,int gameX,int gameY);
    
    
    void pointerPressed(int x, int y);
    void pointerReleased(int x, int y);
    void pointerDragged(int x, int y);
    void refreshResources();
    boolean isReady();
    
    public void setPause();
    public void unsetPause();
    
    

}
