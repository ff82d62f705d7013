/*
 * Enemy sprite with 100x31 frames. Its home is at the right screen edge, x equal to the display
 * width, at y = 1. After setAlive, alive and fly are always opposite: alive means waiting at home,
 * and ControlThread launches the enemy by calling setFly(true). enemyRuns and enemyBeaten swap the
 * frame sheet and the beaten flag. ControlThread skips collisions with beaten enemies.
 */
package com.fenverel.mario.statemachine;

import com.am.activity.tools.ImageHelper;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy extends Sprite {

	private int normalX;
	private int normalY;
	private boolean alive;
	private boolean beaten;
	private boolean fly;

	public Enemy(Image image) {
		super(image, 100, 31);
		setNormalX(StateMachine.displayWidth);
		setNormalY(1);
		this.setPosition(getNormalX(), getNormalY());
		setAlive(true);
		setFly(false);
	}

	public void enemyRuns() {
		setBeaten(false);
		setImage(ImageHelper.loadCached("/img/crocSeq.png"), 100, 31);

	}
	public void enemyBeaten() {
		setBeaten(true);
		setImage(ImageHelper.loadCached("/img/crocBeatenSeq.png"), 100, 31);

	}

	public void setNormalPosition() {
		this.setPosition(getNormalX(), getNormalY());
	}

	public int getNormalX() {
		return normalX;
	}

	public void setNormalX(int normalX) {
		this.normalX = normalX;
	}

	public int getNormalY() {
		return normalY;
	}

	public void setNormalY(int normalY) {
		this.normalY = normalY;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
		// Reviving an enemy grounds it and moves it home, so it waits until it is launched again.
		setFly(!alive);
		setNormalPosition();
	}

	public boolean isBeaten() {
		return beaten;
	}

	public void setBeaten(boolean beaten) {
		this.beaten = beaten;
	}

	public boolean isFly() {
		return fly;
	}

	public void setFly(boolean fly) {
		this.fly = fly;
	}

}
