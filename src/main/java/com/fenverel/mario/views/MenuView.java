/*
 * Lays out four image buttons for play, help, about and exit, and turns a released button into the
 * matching StateMachine event sent to the listener. initResources must run before paint or
 * buttonIsReleased, because they use the buttons without null checks. The background image is
 * chosen by display width.
 */
package com.fenverel.mario.views;

import com.fenverel.mario.components.Activity;
import com.fenverel.mario.components.NewButton;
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
 * Main menu activity view: play, help, about and exit buttons.
 */
public class MenuView extends Activity implements ActivityInterface {

    private NewButton btnPlay;
    private NewButton btnHelp;
    private NewButton btnAbout;
    private NewButton btnExit;
    private ActivityListener listener;
    private Image bg;
    private Sprite background;
    
    /**
     * Constructor
     */
    public MenuView(int activityWidth, int activityHeight) {
	super(activityWidth, activityHeight);
	Log.log("MenuView()");
    }

    public MenuView(ActivityListener listener, int activityWidth,
	    int activityHeight) {
	super(activityWidth, activityHeight);
	this.listener = listener;
	Log.log("MenuView()");
    }

    public void initResources() {
	Log.log("MenuView.initResources()");
    	
	this.btnPlay = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnPlay.png"),
		500);
	// Centres the play button across the screen and puts its top a quarter of its height below
	// mid-screen: a 320 by 480 display and a 100 by 60 button give x 110 and y 255.
	btnPlay.setPosition(
		(StateMachine.displayWidth - btnPlay.getWidth()) / 2,
		StateMachine.displayHeight/2 + btnPlay.getHeight()/4);
	// Play gets a large monospace font and the text colour 0xF00000, while the other buttons get
	// only their localized text.
	btnPlay.setText(L10n.get("Play"), Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE), 0x00F00000);
	this.btnHelp = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnHelp.png"),
		502);
	btnHelp.setText(L10n.get("btnHelp"));
	btnHelp.setPosition(0, 0);

	this.btnAbout = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnAbout.png"),
		503);
	btnAbout.setText(L10n.get("btnAbout"));
	btnAbout.setPosition(StateMachine.displayWidth - btnAbout.getWidth(), 0);

 
	this.btnExit = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnExit.png"),
		504);
	btnExit.setText(L10n.get("btnExit"));
	// Anchors the exit button to the bottom-right corner by subtracting its size from the display
	// size.
	btnExit.setPosition(StateMachine.displayWidth - btnExit.getWidth(),
		StateMachine.displayHeight - btnExit.getHeight());
	
	
	System.out.println("height = "+StateMachine.displayHeight + " width = " + StateMachine.displayWidth);
	// Widths below 400 take the 320 image, so a 360-wide screen still uses menu_320.
	if (StateMachine.displayWidth < 400) {
	    bg = ImageHelper.loadCached("/img/menu_320.png");
	} else {
	    bg = ImageHelper.loadCached("/img/menu_400.png");
	}
	
	background = new Sprite(bg);
	this.append(background);
    }

    public void paint(Graphics g, int width, int height) {
	super.paint(g, width, height);	
	// Only the buttons' text is printed here, after the base class has painted.
	btnPlay.printText(g);
	btnHelp.printText(g);
	btnAbout.printText(g);
	btnExit.printText(g);
    }

    public void refreshResources() {
	Log.log("MenuView.refreshResources()");
	listener.removeText();
    }

    public void buttonIsPressed(int btnNum) {
    }

    public void buttonIsReleased(int btnNum) {
	// Each button number maps to one event, for help, about, play and exit in turn; a number that
	// matches none sends nothing.
	if (btnNum == btnHelp.getBtnNum()){
		listener.handleEvent(StateMachine.EVENT_SHOW_HELP);	
	}
	if (btnNum == btnAbout.getBtnNum()){
		listener.handleEvent(StateMachine.EVENT_SHOW_ABOUT);	
	}
	if (btnNum == btnPlay.getBtnNum()){
		listener.handleEvent(StateMachine.EVENT_PLAY_GAME);	
	}
	if (btnNum == btnExit.getBtnNum()){
	    listener.handleEvent(StateMachine.EVENT_EXIT_GAME);	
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
