/*
 * Draws the running game and turns on-screen buttons into calls on the shared GameLogic singleton.
 * initResources pauses the game, takes Ben and the enemy, ground and coin collections from
 * GameLogic, and builds the buttons and sprites. paint then draws those objects each frame,
 * together with the score and the coin count. refreshResources resets the score, unpauses and
 * calls refresh, and releasing the replay button goes through the same path. Jump, hit and pause
 * act on press, while back, replay and sound act on release.
 */
package com.fenverel.mario.views;

import com.fenverel.mario.components.Activity;
import com.fenverel.mario.components.NewButton;
import com.fenverel.mario.interfaces.ActivityInterface;
import com.fenverel.mario.interfaces.ActivityListener;
import com.fenverel.mario.statemachine.Ben;
import com.fenverel.mario.statemachine.Coin;
import com.fenverel.mario.statemachine.Enemy;
import com.fenverel.mario.statemachine.GameLogic;
import com.fenverel.mario.statemachine.Ground;
import com.fenverel.mario.statemachine.StateMachine;
import com.am.activity.tools.ImageHelper;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameView extends Activity implements ActivityInterface {
    private ActivityListener listener;
    private Image bg;
    private Sprite background;
    private NewButton btnBack;
    private NewButton btnReplay;
    private NewButton btnPause;
    private NewButton btnJump;
    private NewButton btnHit;
    private NewButton btnSnd;
    private GameLogic gl;
    private Ben ben;
    private Vector ground;
    private Vector enemies;
    private Vector coins;
    private int i;
    private Sprite coin;

    public GameView(StateMachine listener, int activityWidth, int activityHeight) {
	super(activityWidth, activityHeight);
	this.listener = listener;
	// Every GameView uses the one GameLogic instance, so its pause, score and sound flags are the
	// same ones any other caller of getInstance sees.
	gl = GameLogic.getInstance();

    }

    public void initResources() {
	// The game stays paused after loading, and refreshResources is what unpauses it.
	gl.setPause(true);
	// Init all objects
	ben = gl.getBen();
	enemies = gl.getEnemies();
	ground = gl.getGround();
	coins = gl.getCoins();

	// Init btnReplay
	this.btnReplay = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnReplay.png"),
		101);
	btnReplay.setPosition(0, 0);

	// BUTTON JUMP
	btnJump = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/b_jump.png"),
		102);
	btnJump.setPosition(0, getActivityHeight() - 40);

	// BUTTON HIT
	btnHit = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/butt_a.png"),
		103);
	btnHit.setPosition(getActivityWidth() - 40, getActivityHeight() - 40);

	// BUTTON Pause
	btnPause = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnPause.png"),
		104);
	btnPause.setPosition(getActivityWidth() - 40, 0);
	
	//BUTTON SOUND
	btnSnd = NewButton.createButtonWithImage(this,
		ImageHelper.loadCached("/img/btnSoundSeq.png"),
		40, 40,
		105);
	// The sound button is built with an explicit 40 by 40 size, and buttonIsReleased calls
	// nextFrame on it each time sound is toggled.
	btnSnd.setPosition(40, 0);
	
	coin = new Sprite(ImageHelper.loadCached("/img/coin.png"));
	coin.setPosition(0, 40);
	
	this.append(coin);
	
	// The back button exists only on displays at least 400 wide, so btnBack stays null on narrower
	// ones and is checked before use.
	if (StateMachine.displayWidth < 400) {
	    bg = ImageHelper.loadCached("/img/back_320.png");
	} else {
	    this.btnBack = NewButton
		    .createButtonWithImage(
			    this,
			    ImageHelper.loadCached("/img/btnBack.png"),
			    510);
	    System.out.println("Display width = " + StateMachine.displayWidth + " btnBack.getWidth() = " + btnBack.getWidth());
	    btnBack.setPosition(StateMachine.displayWidth - 80, 0);
	    bg = ImageHelper.loadCached("/img/back_400.png");
	}
	background = new Sprite(bg);

	this.append(background);

    }

    public void paint(Graphics g, int width, int height) {
	super.paint(g, width, height);
	if (btnBack != null)
	    btnBack.paint(g);

	// White stays the current colour for the score and coin-count strings drawn at the end, unless
	// a painter in between changes it.
	g.setColor(0x00FFFFFF);
	
	if (ground != null) {
	    for (i = 0; i < ground.size(); i++) {
		((Ground) ground.elementAt(i)).paint(g);
	    }
	}
	
	if (coins != null) {
	    for (int i = 0; i < coins.size(); i++) {
		// Only coins whose isAlive is true are drawn.
		if (((Coin) coins.elementAt(i)).isAlive())
		    ((Coin) coins.elementAt(i)).paint(g);
	    }
	}
	
	if (ben != null)
	    ben.paint(g);
	
	if (enemies != null) {
	    for (int i = 0; i < enemies.size(); i++) {
		// An enemy is drawn only while its isFly returns true.
		if (((Enemy) enemies.elementAt(i)).isFly()) {
		    ((Enemy) enemies.elementAt(i)).paint(g);
		}
	    }
	}

	// The jump and hit buttons are drawn after the game objects, so they appear on top of them.
	this.btnJump.paint(g);

	this.btnHit.paint(g);
	// HCENTER anchors the text's midpoint, so on a 320-wide screen the score is centred at x 160.
	g.drawString("Score: " + gl.getScore(), StateMachine.displayWidth/2, 0, Graphics.TOP|Graphics.HCENTER);
	
	g.drawString(gl.getCoinNum() + "", 30, 40, Graphics.TOP|Graphics.LEFT);
    }

    public void pointerPressed(int x, int y) {
	super.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
	super.pointerReleased(x, y);

    }

    public void pointerDragged(int x, int y) {
	super.pointerDragged(x, y);
    }

    public void refreshResources() {
    	gl.setScore(0);
	gl.setPause(false);
	gl.refresh();
    }

    public boolean isReady() {
	return false;
    }

    public void buttonIsPressed(int btnNum) {
    	System.out.println("Pressed btn " + btnNum);
    	if (btnNum == btnJump.getBtnNum()){
    		gl.benJumps();
    	}
    	if (btnNum == btnHit.getBtnNum()){
    		gl.benHits();
    	}
    	// Pause flips on each press: a paused game resumes and a running one pauses.
    	if (btnNum == btnPause.getBtnNum()){
	    	gl.setPause(!gl.isPause());
	}
    }

    public void buttonIsReleased(int btnNum) {
    	System.out.println("Released btn " + btnNum);
    	if (btnBack != null && btnNum == btnBack.getBtnNum()) {
    		System.out.println(btnBack.getID());
    		listener.handleEvent(StateMachine.EVENT_SHOW_MENU);
    	}
    	// Replay reuses refreshResources, which resets the score to 0 and unpauses before
    	// gl.refresh.
    	if (btnReplay.getBtnNum() == btnNum) {
    		refreshResources();
    	}

    	if (btnNum == btnSnd.getBtnNum()){
	    	gl.setSound(!gl.isSound());
	    	btnSnd.nextFrame();
    	}
    }

	public void buttonIsDragged(int btnNum) {		
	}

	public void setPause() {
		gl.setPause(true);
	}

	public void unsetPause() {
		gl.setPause(false);
	}

	public void gameOver() {
		
	}


}
