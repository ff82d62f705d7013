/*
 * Reads bundled resources as UTF-8 text line by line and returns them in three forms: one joined
 * string (two variants) or an array of lines. All three go through readLine, which splits on '\n'
 * and drops every '\r'. The static split and splitStringByWidth helpers need no instance: the
 * second breaks text into lines that fit a pixel width for a given lcdui Font.
 */
package com.am.activity.tools;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public class TextReader {

	/**
	 * Created lazily by the first getInstance call; the class keeps no per-instance state, so the
	 * shared instance only saves allocation.
	 */
	private static TextReader instance;
	/**
	 * Charset used by every reader this class opens.
	 */
	private static String ENCODE = "UTF-8";

	public static TextReader getInstance() {
		if (instance == null)
			instance = new TextReader();
		return instance;
	}

	/**
	 * Joins lines with no separator, so "a\r\nb" yields "ab". An empty resource yields "", and a
	 * read error is printed and the text read so far returned.
	 */
	public String readTextToString(String filename)
			throws UnsupportedEncodingException {
		Reader reader = null;
		String line = null;
		String text = "";

		reader = new InputStreamReader(getClass().getResourceAsStream(filename),
				ENCODE);
		try {
			while ((line = readLine(reader)) != null) {
				text += line;
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		try {
			reader.close();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}

		return text;
	}

	/**
	 * Same joining as readTextToString but returns null for an empty resource instead of "", and
	 * read errors propagate to the caller.
	 */
	public String readFile(String filename) throws IOException {
		Reader reader = null;
		String text = null;
		String line = null;

		reader = new InputStreamReader(getClass().getResourceAsStream(filename),
				ENCODE);

		while ((line = readLine(reader)) != null)
			text = (text == null) ? line : text + line;
		reader.close();

		return text;
	}

	/**
	 * Each line becomes one element; an empty resource gives a zero-length array.
	 */
	public String[] readFileToArray(String filename) throws IOException {
		Reader reader = null;
		String line = null;

		reader = new InputStreamReader(getClass().getResourceAsStream(filename),
				ENCODE);
		Vector v = new Vector();
		while ((line = readLine(reader)) != null) {
			v.addElement(line);
		}

		// Copy the collected lines into an array
		String res[] = new String[v.size()];
		if (v.size() > 0) {
			for (int loop = 0; loop < v.size(); loop++) {
				res[loop] = (String) v.elementAt(loop);
			}
		}
		reader.close();

		return res;
	}

	/**
	 * Returns null only when end of stream comes before any character, so "a\n" yields "a" then
	 * null, with no trailing empty line, while "\n\n" yields "" twice. A '\r' is removed wherever
	 * it appears in the line.
	 */
	private String readLine(Reader reader) throws IOException {
		/*
		 * Read the reader to the end of the line or file
		 */
		int character;
		StringBuffer tmpLine = new StringBuffer("");

		// Escape if EOF
		character = reader.read();
		if (character == -1)
			return null;

		while ((character != -1) && (character != '\n')) {
			if (character != '\r')
				tmpLine.append((char) character);
			character = reader.read();
		}

		return tmpLine.toString();

	}

	/****************************************
	 * Split function
	 ****************************************/
	public static String[] split(String original, String separator) {
		// Always returns at least one element: split("a,,b", ",") gives "a", "", "b", and a string
		// without the separator comes back alone.
		Vector nodes = new Vector();

		// Parse nodes into vector
		int index = original.indexOf(separator);
		while (index >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		// Get the last node
		nodes.addElement(original);

		// Create split string array
		String result[] = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++)
				result[loop] = (String) nodes.elementAt(loop);
		}
		return result;
	}

	public static String[] splitStringByWidth(String stringToSplit,
			Font font, int width) {
		StringBuffer strBuf = new StringBuffer();
		Vector strResult = new Vector();
		// Greedy wrapping of space-separated words; the first word starts the first line even if
		// it alone is wider than width.
		String[] workStr = split(stringToSplit, " ");
		strBuf.append(workStr[0]);
		for (int i = 1; i < workStr.length; i++) {
			// The space itself is not measured. With 20-pixel words and width 45, "aa" + "bb"
			// gives 40 ≤ 45, so "aa bb" forms one line, and "cc" starts the next.
			if (font.stringWidth(strBuf.toString())
					+ font.stringWidth(workStr[i]) <= width)
				strBuf.append(" ").append(workStr[i]);
			else {
				strResult.addElement(strBuf.toString());
				strBuf.delete(0, strBuf.length());
				strBuf.append(workStr[i]);
			}
			// On the last word, a buffer that fits is emitted here and cleared. Otherwise the
			// check at 289 emits it, which also covers single-word input, where the loop never
			// runs.
			if (font.stringWidth(strBuf.toString()) <= width
					& i == workStr.length - 1) {
				strResult.addElement(strBuf.toString());
				strBuf.delete(0, strBuf.length());
			}
		}
		if (strBuf.length() > 0)
			strResult.addElement(strBuf.toString());
		strBuf.delete(0, strBuf.length());

		// Create split string array
		String result[] = new String[strResult.size()];
		if (strResult.size() > 0) {
			for (int loop = 0; loop < strResult.size(); loop++)
				result[loop] = (String) strResult.elementAt(loop);
		}
		return result;
	}

}
