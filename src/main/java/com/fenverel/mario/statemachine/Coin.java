/*
 * Coin sprite with 20x30 frames. Its home is at the right screen edge, x equal to the display
 * width, at y = 100, and it starts hidden. setAlive sets both the flag and the visibility and
 * moves the coin home. This means collecting a coin, losing one off the left edge and respawning
 * one all leave it back at the right edge.
 */
package com.fenverel.mario.statemachine;

import com.am.activity.tools.ImageHelper;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coin extends Sprite {

	private int normalX;
	private int normalY;
	private boolean alive;
	private boolean beaten;
	private boolean fly;

	public Coin(Image image) {
		super(image, 20, 30);
		setNormalX(StateMachine.displayWidth);
		setNormalY(100);
		this.setPosition(getNormalX(), getNormalY());
		setAlive(false);
	}

	public void coinRuns() {
		setBeaten(false);
		setImage(ImageHelper.loadCached("/img/coin.png"), 20, 30);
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
		this.setVisible(alive);
		setNormalPosition();
	}

	public boolean isBeaten() {
		return beaten;
	}

	public void setBeaten(boolean beaten) {
		this.beaten = beaten;
	}

}
