/*
 * Loads key/value text pairs from a UTF-8 resource into one static Hashtable shared by every
 * caller, and looks them up by key. initTextRes builds a throwaway instance only so that readFile
 * can open the resource through getClass(). readFile reads the stream line by line with readLine,
 * cuts each line on "|" with split, and stores the first piece as the key and the second as the
 * value. get never returns null. Every step prints to standard output while LOGGING is true.
 */
package com.fenverel.mario.content;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class L10n{
	private static Hashtable text = new Hashtable();
	private static final String PATH_TO_TEXT_RESOURCES = "/txt/source.txt";
	public static final String SEPARATOR = "|";
	public static final boolean LOGGING = true;

	public static void initTextRes() throws UnsupportedEncodingException,
			IOException {
		new L10n().readFile(PATH_TO_TEXT_RESOURCES);
	}

	public static void initTextRes(String filename)
			throws UnsupportedEncodingException, IOException {
		new L10n().readFile(filename);
	}

	public static String get(String key) {
		String value;
		if (text == null) {
			throw new NullPointerException(
					"\ufffd?\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \ufffd?\u043d\u0430\u0447\u0430\u043b\u0430 \u0432\u044b\u0437\u0432\u0430\u0442\u044c \u043e\u0434\u0438\u043d \u0438\u0437 \u043c\u0435\u0442\u043e\u0434\u043e\u0432 initTextRes(...)");
		}
		Object result = text.get(key);
		if (result != null) {
			value = (String) result;
		} else {
			// A missing key yields a single space instead of null, so callers can draw or
			// concatenate the result without a check.
			value = " ";
		}
		log("L10n.get(), result:" + value);
		return value;
	}

	private void readFile(String filename) throws UnsupportedEncodingException,
			IOException {
		
		Reader reader = new InputStreamReader(getClass()
				.getResourceAsStream(filename), "UTF-8");
		
		String line = null;
		try {
			while ((line = readLine(reader)) != null) { 
				String[] result = split(line, SEPARATOR);
				log(line);
				// Only the first two pieces are kept: "a|b|c" stores a→b. A later line with the
				// same key overwrites the earlier one. A blank line or one with no "|" splits to
				// one element and is skipped.
				if (result.length > 1)
					text.put(result[0], result[1]);
				log("Size hashtable now is: "+text.size());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			reader.close();
		}
	}

	/**
	 * Reads characters up to a line feed (10) or the end of the stream and drops carriage returns
	 * (13), so both LF and CRLF files work. It returns null only when the stream is already at its
	 * end. A blank line comes back as "".
	 */
	private String readLine(Reader r) throws IOException {
		int i = r.read();
		if (i == -1) {
			return null;
		}
		StringBuffer s = new StringBuffer("");
		while (i != -1 && i != 10) {
			if (i != 13)
				s.append((char) i);
			i = r.read();
		}
		return s.toString();
	}

	/**
	 * Always returns at least one element, and empty pieces are kept: "k|v" gives ["k","v"],
	 * "a||b" gives ["a","","b"], and "k|" gives ["k",""].
	 */
	private String[] split(String strString, String strDelimiter) {
	        Vector stringArray = new Vector();
	        int startPos = 0;
	        int endPos = strString.indexOf(strDelimiter);
	        while (endPos >= 0) {
	            String str = new String(strString.substring(startPos, endPos));
	            stringArray.addElement(str);
	            strString = strString.substring(endPos + strDelimiter.length(),
	                                            strString.length());
	            startPos = 0;
	            endPos = strString.indexOf(strDelimiter);
	        }
	        stringArray.addElement(strString);
	        String[] strings = new String[stringArray.size()];
	        if (stringArray.size() > 0) {
	            for (int loop = 0; loop < stringArray.size(); loop++) {
	                strings[loop] = (String) stringArray.elementAt(loop);
	            }
	        }
	        return strings;
	    }
	 
	private static void log(String message) {
		if (LOGGING)
			System.out.println(message);
	}
}
