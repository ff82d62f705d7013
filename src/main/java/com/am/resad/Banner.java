/*
 * Pairs a banner's resource path with its link; getImage asks ImageHelper.loadCached for the image
 * on each call instead of holding it in a field.
 */
package com.am.resad;

import com.am.activity.tools.ImageHelper;

import javax.microedition.lcdui.Image;

/**
 * <p>Holds image name and link for a banner image.</p>
 */
class Banner {

	private String imgPath;
	private String link;

	public Banner(String imgPath, String link) {
		setImagePath(imgPath);
		setLink(link);
	}

	public String getImagePath() {
		return imgPath;
	}

	private void setImagePath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getLink() {
		return link;
	}

	private void setLink(String link) {
		this.link = link;
	}

	public Image getImage() {
		return ImageHelper.loadCached(imgPath);
	}
}
