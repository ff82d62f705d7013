/*
 * Player sprite that keeps a home position and switches between a running frame sheet and a
 * hitting frame sheet. The home x centres the sprite, and the home y puts its bottom 49 pixels
 * above the screen's bottom edge. Any call to setAlive moves it back home.
 */
package com.fenverel.mario.statemachine;

import com.am.activity.tools.ImageHelper;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ben extends Sprite {

	private int normalX;
	private int normalY;
	private boolean alive;
	private boolean hits;

	public Ben(Image image, int width, int height) {
		super(image, width, height);
		// For example, on a 240-pixel-wide display with 41-pixel frames, the home x is (240-41)/2
		// = 99.
		setNormalX((StateMachine.displayWidth - this.getWidth()) / 2);
		setNormalY(StateMachine.displayHeight - 49 - this.getHeight());
		this.setPosition(getNormalX(), getNormalY());
		setAlive(true);
	}

	public void benRuns() {
		setHits(false);
		// The frame sizes passed here must match the sheet's layout. The hit sheet's 51x58 frames
		// are larger than the run sheet's 41x50 frames.
		setImage(ImageHelper.loadCached("/img/runSeq.png"), 41, 50);
	}

	public void benHits() {
		setHits(true);
		setImage(ImageHelper.loadCached("/img/hitSeq.png"), 51, 58);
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
		// Moves the sprite home for both true and false. After a death it starts its fall from
		// home, and a revive puts it back in place.
		this.setPosition(getNormalX(), getNormalY());
	}

	public boolean isHits() {
		return hits;
	}

	public void setHits(boolean hits) {
		this.hits = hits;
	}
	
}
