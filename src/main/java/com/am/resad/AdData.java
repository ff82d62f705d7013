/*
 * Reads banner image paths and links from a text resource once, when the single static instance is
 * built, and chooses random banner indices. loadData takes non-empty lines in pairs, an image name
 * and then its link; a trailing name with no link is dropped. Each image name gets the "/ads/"
 * prefix.
 */
package com.am.resad;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Random;
import java.util.Vector;

/**
 * <p>Holds ad settings.</p>
 */
class AdData {

	private Random rand = new Random();

	private final static String PATH_PREFIX = "/ads/";
	private final static String SETTINGS_PATH = PATH_PREFIX + "banners.txt";
	private static AdData instance = new AdData();
	final static int BANNER_UPDATE_RATE = 30;

	public static AdData getInstance() {
		return instance;
	}

	private Banner[] banners;

	public int getBannersLength() {
		return banners.length;
	}

	public Banner getBanner(final int n) {
		return banners[n];
	}

	/**
	 * With two or more banners and a valid current index, the current one is skipped: for 4
	 * banners and current 2, nextInt(3) gives 0, 1 or 2, and 2 becomes 3. A negative current index
	 * allows any of 0..3.
	 */
	public int getRandomBannerIndex(final int currentBannerIndex) {
		final int result;
		switch(banners.length) {
			case(0):
				result = -1;
				break;
			case(1):
				result = 0;
				break;
			default:
				result = rand.nextInt(
					currentBannerIndex < 0 ? banners.length : banners.length - 1);
				if (currentBannerIndex >= 0 && result >= currentBannerIndex) {
					return result + 1;
				}
		}
		return result;
	}

	private AdData() { //singleton
		loadData();
	}

	private void loadData() {
		final InputStream stream =
			AdData.class.getResourceAsStream(SETTINGS_PATH);
		final Reader reader = new InputStreamReader(stream);
		String path;
		String link;
		final Vector paths = new Vector();
		final Vector links = new Vector();
		while(true) {
			path = readNotEmptyLine(reader);
			if (path == null) {
				break;
			}
			link = readNotEmptyLine(reader);
			if (link == null) {
				break;
			}
			paths.addElement(path);
			links.addElement(link);
		}
		try {
			reader.close();
		} catch(IOException ioe) {
		}
		banners = new Banner[links.size()];
		for (int i = 0; i < banners.length; i++) {
			banners[i] = new Banner(
				PATH_PREFIX + paths.elementAt(i),
				(String)links.elementAt(i));
		}
	}

	private static String readNotEmptyLine(final Reader in) {
		try {
			String s;
			do {
				s = readLine(in);
				if (s == null) {
					return null;
				}
			} while(s.length() == 0);
			return s;
		} catch(IOException ioe) {
			return null;
		}
	}

	//reads a line from the reader
	private static String readLine(final Reader in) throws IOException {
		final StringBuffer buf = new StringBuffer();
		int i;
		while((i = in.read()) >= 0) {
			char c = (char)i;
			// A "\r\n" pair ends one line and then yields an empty one, which readNotEmptyLine
			// skips.
			if (c == '\n' || c == '\r') {
				break;
			}
			buf.append(c);
		}
		// Null only at end of stream with nothing read, so a last line without a newline is still
		// returned.
		if (i == -1 && buf.length() == 0) {
			return null;
		}
		return buf.toString();
	}
}
