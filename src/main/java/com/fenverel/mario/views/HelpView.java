/*
 * Shows the localized Help text over a background sprite, in a TextArea that fills the display,
 * and forwards presses and drags to that text area. A back button exists only on displays at least
 * 400 wide, and releasing it asks the listener to show the menu.
 */
package com.fenverel.mario.views;

import com.fenverel.mario.components.Activity;
import com.fenverel.mario.components.NewButton;
import com.fenverel.mario.components.TextArea;
import com.fenverel.mario.interfaces.ActivityInterface;
import com.fenverel.mario.interfaces.ActivityListener;
import com.fenverel.mario.statemachine.StateMachine;
import com.fenverel.mario.utils.Log;
import com.am.activity.tools.ImageHelper;
import com.am.activity.tools.L10n;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Help activity view: shows the localized help text.
 */
public class HelpView extends Activity implements ActivityInterface {

    private NewButton btnBack;
    private ActivityListener listener;
    private Sprite background;
    private TextArea multText;
    Image bg;

    private HelpView(int activityWidth, int activityHeight) {
	super(activityWidth, activityHeight);
	Log.log("HelpView()");
    }

    public HelpView(ActivityListener listener, int activityWidth,
	    int activityHeight) {
	super(activityWidth, activityHeight);
	this.listener = listener;
	Log.log("HelpView()");
    }

    public void initResources() {
	Log.log("HelpView.initResources()");
	// Below 400 pixels wide the 320 background is used and btnBack stays null, which paint and
	// buttonIsReleased check for.
	if (StateMachine.displayWidth < 400) {
	    bg = ImageHelper.loadCached("/img/back_320.png");
	} else {
	    bg = ImageHelper.loadCached("/img/back_400.png");
	    
	    this.btnBack = NewButton
		    .createButtonWithImage(
			    this,
			    ImageHelper.loadCached("/img/btnBack.png"),
			    510);
	    // Right-aligns the button: x is the display width minus the button width.
	    btnBack.setPosition(StateMachine.displayWidth - btnBack.getWidth(), 0);
	}
	
	this.multText = TextArea.CreateMultiLineText(this, L10n.get("Help"), StateMachine.displayWidth,
		StateMachine.displayHeight);
	this.multText.setTextColor(0);
	this.multText.setTextFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	
	background = new Sprite(bg);
	this.append(background);
    }

    public void paint(Graphics g, int width, int height) {
	super.paint(g, width, height);
	if (btnBack != null)
	    btnBack.paint(g);
	// paint allows a missing text area, but the pointer handlers below call it directly, so
	// initResources must have run first.
	if (multText != null)
	    multText.paint(g);
    }

    
    public void pointerPressed(int x, int y) {
	super.pointerPressed(x, y);
	// The text area receives every press and drag the base class receives, with the same
	// coordinates.
	multText.pointerPressed(x, y);
    }
    
    public void pointerDragged(int x, int y) {
    	super.pointerDragged(x, y);
    	multText.pointerDragged(x, y);
    }

    public void refreshResources() {
	Log.log("HelpView.refreshResources()");
    }

    public void buttonIsPressed(int btnNum) {

    }

    public void buttonIsReleased(int btnNum) {
	Log.log("HelpView.buttonIsReleased()");
	// Only the back button is handled; any other button number is ignored.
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
