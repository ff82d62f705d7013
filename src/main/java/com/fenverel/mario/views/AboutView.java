/*
 * Builds and shows an about screen whose text is made from the MIDlet's Name, Version and Vendor
 * application properties plus localized labels. A MultiLineText lays out that text over a
 * background sprite. initResources must run before paint or the pointer handlers, because they use
 * the text component without a null check. A back button exists only on displays at least 400
 * pixels wide, and releasing it asks the listener to show the menu.
 */
package com.fenverel.mario.views;

import com.fenverel.mario.components.Activity;
import com.fenverel.mario.components.NewButton;
import com.fenverel.mario.interfaces.ActivityInterface;
import com.fenverel.mario.interfaces.ActivityListener;
import com.fenverel.mario.statemachine.StateMachine;
import com.fenverel.mario.utils.Log;
import com.fenverel.mario.utils.MultiLineText;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.L10n;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * About activity view: shows the application name, version, vendor and
 * feedback address.
 */
public class AboutView extends Activity implements ActivityInterface {

    private NewButton btnBack;
    private ActivityListener listener;
    private String aboutString; 
    private Sprite background;
    private MultiLineText multText;
    private Image bg;

    private AboutView(int w, int h) {
	super(w, h);
	Log.log("AboutView()");
    }

    public AboutView(ActivityListener listener, int w, int h) {
	super(w, h);
	this.listener = listener;
	Log.log("AboutView()");
    }

    public void initResources() {
	Log.log("AboutView.initResources()");

    	// Widths below 400 get the 320 image and no back button, which leaves btnBack null; paint
    	// and buttonIsReleased check for that.
    	if (StateMachine.displayWidth < 400) {
    	    bg = ImageHelper.loadCached("/img/back_320.png");
    	} else {
    	    bg = ImageHelper.loadCached("/img/back_400.png");
    	    
    	    this.btnBack = NewButton
    		    .createButtonWithImage(
    			    this,
    			    ImageHelper.loadCached("/img/btnBack.png"),
    			    300);
    	    // Aligns the button's right edge with the screen's right edge: a width of 480 and a
    	    // 60-pixel button put it at x 420.
    	    btnBack.setPosition(StateMachine.displayWidth - btnBack.getWidth(), 0);
    	}
    	
    	// getAppProperty returns null for a missing attribute, and string concatenation then
    	// inserts the text null instead of failing.
    	aboutString = StateMachine.mainMIDlet.getAppProperty("MIDlet-Name")
    			+ " v "
    			+ StateMachine.mainMIDlet.getAppProperty("MIDlet-Version")
    			+ "             "
    			+ L10n.get("Developer") +": "
    			+ StateMachine.getMainMIDlet().getAppProperty("MIDlet-Vendor") + ". "
    		    + L10n.get("Feedback and bugreports") + ": "
    		    + "info@vendor.example "
    			;
    	
    	
    	// The text box is 280 wide, placed at the origin and 30 pixels shorter than the display,
    	// so it is 210 high on a 240-high screen.
    	this.multText = new MultiLineText(aboutString, 280, StateMachine.displayHeight-30, 0, 0);
    	multText.setScrollbarVisible(false);
    	
    	multText.setTextFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    	multText.setDraggeable(false);
    	multText.setTextColor(MultiLineText.COLOR_BLACK);
    	this.background = new Sprite(bg);
    	this.append(background);
    }

    public void paint(Graphics g, int width, int height) {
    	super.paint(g, width, height);
    	if (btnBack != null)
    	    btnBack.paint(g);
    	multText.paint(g);
    }

    public void pointerPressed(int x, int y) {
	super.pointerPressed(x, y);
	multText.pointerPressed(x, y);
    }
    
    public void pointerDragged(int x, int y) {
    	super.pointerDragged(x, y);
    	multText.pointerDragged(x, y);
    }

    public void refreshResources() {
	Log.log("AboutView.refreshResources()");
    }

    public void buttonIsPressed(int btnNum) {
    }

    public void buttonIsReleased(int btnNum) {
	Log.log("AboutView.buttonIsReleased()");
	// The null check covers narrow screens, where no back button was created.
	if (btnBack != null && btnNum == btnBack.getBtnNum()) {
		System.out.println(btnBack.getID());
		listener.handleEvent(StateMachine.EVENT_SHOW_MENU);
	}
    }

    public boolean isReady() {
	return true;
    }

    public void buttonIsDragged(int btnNum) {
    }

	public void setPause() {
	}

	public void unsetPause() {
	}
}
