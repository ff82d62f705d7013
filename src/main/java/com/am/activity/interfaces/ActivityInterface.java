/*
 * Screen contract: boolean pointer press, drag and release handlers, painting at a given size, and
 * resource setup and refresh.
 */
package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

public interface ActivityInterface {

	boolean pointerDragged(int x, int y);

	boolean pointerReleased(int x, int y);

	boolean pointerPressed(int x, int y);

	void refreshResources();

	void paint(Graphics graphics, int width, int height);

	void initResources();

}
