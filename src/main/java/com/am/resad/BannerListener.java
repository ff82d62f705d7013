package com.am.resad;

import javax.microedition.lcdui.Image;

/**
 * <p>You can stay informed of new banner images.</p>
 * <p><i>NOTE: The methods are called from a timer thread.
 * <code>nextFrame</code> is called at a fixed frame rate
 * so that the listener can switch animation frames.</i></p>
 */
public interface BannerListener {
	public void imageReceived(Image image, int frameWidth, int frameHeight);
	public void setEnabled(boolean enabled);
    public void nextFrame();
}
