package com.am.resad;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

/**
 * Banner sprite that can be rotated and aligned on the screen.
 * Also, there is <code>touchDown</code> and <code>touchUp</code> methods to make it
 * easy to detect touch.
 */
public class BannerSprite extends Sprite {

	private boolean pressed = false;
	private final int angle;
	private final String alignX;
	private final String alignY;
	private final int screenWidth;
	private final int screenHeight;

	private final BannerListener listener = new Listener();

	/*
	Creates a sprite rotated by angle and positioned by alignX and alignY
	within the given screen size.
	*/
	BannerSprite(final Image image, final int angle,
		final String alignX, final String alignY,
		final int screenWidth, final int screenHeight) {

		super(image);

		if (image.getWidth() % Ad.BANNER_WIDTH == 0 &&
			image.getHeight() % Ad.BANNER_HEIGHT == 0) {

			//split the image into banner-sized frames
			setImage(image, Ad.BANNER_WIDTH, Ad.BANNER_HEIGHT);
		}

		this.angle = angle;
		this.alignX = alignX;
		this.alignY = alignY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		switch(angle) {
			case 90:
				setTransform(Sprite.TRANS_ROT90);
				break;
			case 180:
				setTransform(Sprite.TRANS_ROT180);
				break;
			case 270:
				setTransform(Sprite.TRANS_ROT270);
				break;
		}

		resetPosition(angle, alignX, alignY, screenWidth, screenHeight);
	}

	private boolean contains(final int x, final int y) {
		return (x > getX() && x < getX() + getWidth() &&
				y > getY() && y < getY() + getHeight());
	}

	/**
	 * <p>Call this to detect if touch down event was occured on the sprite or not.</p>
	 */
	public boolean touchDown(final int x, final int y) {
		if (isVisible() && contains(x, y)) {
			pressed = true;
			return true;
		}
		return false;
	}

	/**
	 * <p>Call this to detect if touch up event was occured on the sprite or not.</p>
	 */
	public boolean touchUp(final int x, final int y) {
		if (pressed) {
			pressed = false;
			if (isVisible() && contains(x, y)) {
				Ad.getInstance().openLink();
				return true;
			}
		}
		return false;
	}

	private int getPositionX(final int angle, final String alignX, final String alignY,
			final int screenWidth) {

		final int positionX;
		if (alignX.equals("left")) {
			positionX = 0;
		} else if (alignX.equals("center")) {
			positionX = (screenWidth - getWidth()) / 2;
		} else if (alignX.equals("right")) {
			positionX = screenWidth - getWidth();
		} else {
			throw new IllegalArgumentException("'" + alignX +
				"' is not valid alignX");
		}
		return positionX;
	}

	private int getPositionY(final int angle, final String alignX, final String alignY,
			final int screenHeight) {

		final int positionY;

		if (alignY.equals("top")) {
			positionY = 0;
		} else if (alignY.equals("center")) {
			positionY = (screenHeight - getHeight()) / 2;
		} else if (alignY.equals("bottom")) {
			positionY = screenHeight - getHeight();
		} else {
			throw new IllegalArgumentException("\"" + alignY +
				"\" is not valid alignY");
		}
		return positionY;
	}

	private void resetPosition(final int angle, final String alignX, final String alignY,
			final int screenWidth, final int screenHeight) {
		final int positionX = getPositionX(angle, alignX, alignY, screenWidth);
		final int positionY = getPositionY(angle, alignX, alignY, screenHeight);
		setPosition(positionX, positionY);
	}

	BannerListener getBannerListener() {
		return listener;
	}

	private class Listener implements BannerListener {
		public void imageReceived(final Image image,
				final int frameWidth, final int frameHeight) {

			Log.d("IMAGE RECEIVED");
			try {
				final int prevWidth = getWidth();
				final int prevHeight = getHeight();
				setImage(image, frameWidth, frameHeight);

				if (getHeight() != prevHeight || getWidth() != prevWidth) {
					resetPosition(angle, alignX, alignY, screenWidth, screenHeight);
				}
			} catch(Exception e) {
				Log.e(e.toString());
			}
		}

		public void setEnabled(final boolean enabled) {
			BannerSprite.this.setVisible(enabled);
			if (!enabled) {
				pressed = false;
			}
		}

        public void nextFrame() {
            BannerSprite.this.nextFrame();
        }
	}
}
