/*
 * Loads an image from a resource path and keeps it under that path through a weak reference, so
 * repeated loads share one Image until the collector frees it.
 */
package com.am.activity.tools;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageHelper {

	private ImageHelper() {}

	private static Hashtable images = new Hashtable();

	/**
	 * A cached entry is used only while its Image is still reachable; a cleared reference falls
	 * through to a fresh load that replaces the entry.
	 */
	public static Image loadCached(String path) {
		WeakReference ref = (WeakReference)images.get(path);
		if (ref != null) {
			Image image = (Image)ref.get();
			if (image != null) {
				return image;
			}
		}

		final Image image;
		try {
			image = Image.createImage(path);
		} catch(IOException ioe) {
			// A missing resource becomes an unchecked exception carrying the path.
			throw new IllegalArgumentException(path);
		}
		ref = new WeakReference(image);
		images.put(path, ref);
		return image;
	}
}
