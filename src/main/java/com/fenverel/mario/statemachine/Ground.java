/*
 * Ground tile sprite with 50x50 frames that keeps the slot index given by GameLogic.makeGround.
 */
package com.fenverel.mario.statemachine;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ground extends Sprite {

	private int pos;
	public Ground(Image image) {
		super(image, 50, 50);
	}
	public int getPos() {
		return pos;
	}
	public void setPos(int pos) {
		this.pos = pos;
	}

}
