/*
 * A frame-based Sprite that carries a number, a marked flag and a step counter, which this class
 * only stores and returns without giving them meaning.
 */
package com.fenverel.mario.components;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SpriteExt extends Sprite{

    private int spriteNum;
    private boolean marked;
    private int step;
    
    /**
     * Frames are cut from the image at spriteWidth by spriteHeight, as Sprite requires; marked
     * starts false and step at zero.
     */
    public SpriteExt(Image image, int spriteWidth, int spriteHeight, int spriteNum) {
        super(image, spriteWidth, spriteHeight);
        this.spriteNum = spriteNum;
        marked = false;
        step = 0;
    }

    public int getSpriteNum() {
        return spriteNum;
    }

    public void setSpriteNum(int spriteNum) {
        this.spriteNum = spriteNum;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean getMarked() {
        return marked;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
