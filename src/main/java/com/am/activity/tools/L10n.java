package com.am.activity.tools;

import com.am.activity.interfaces.StringsListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p> Title: L10n </p>
 * <p> Description: This class provides functionality to easily handle a set of
 * 8 different languages. It uses the SystemProperties "locale" to set the default application locale
 * and offers functionality to change the locale (and thus resources) programmatically.
 * The static method get(String key) expects a key and returns the corresponding string from the current resource file
 * according to the specification the key is mapped to in the resource file (for example:<br>
 * resource file: <code>"locale_welcoming|Welcome to my world"</code> <br>
 * call: <code>L10n.get("locale_welcoming")</code><br>
 * result: <code>"Welcome to my world"</code>)<br>
 * To be able to do so, the resource file has to follow this naming convention: "strings_XX.txt" where "XX" stands for the
 * locale.
 *
 * <b>Note:</b> Read the resource-file as <b>UTF-8 uncoded file!</b> </p>
 */
public class L10n {

    public static final String MICROEDITION_PLATFORM = "microedition.platform";
    public static final String MICROEDITION_LOCALE = "microedition.locale";

    // International supported languages
    public static final String DEFAULT_LOCALE = "_en";

    public static final String EN = "en";
    public static final String ES = "es";
    public static final String DE = "de";
    public static final String FR = "fr";
    public static final String PT = "pt";
    public static final String IT = "it";
    public static final String RU = "ru";
    public static final String ZH = "zh";

    public static final String TXT = ".txt";

    private static String pathToFolder = "/text/";
    private static String prefixForFiles = "strings";

    // List of supported Languages
    private static String[] strLocale = new String[]{
            "_en", "_es", "_de",
            "_ru", "_fr", "_it", "_pt", "_zh"};

    private static String[] strKey = new String[]{
            EN, ES, DE,
            RU, FR, IT, PT, ZH};

    private static String locale;
    private static Hashtable text = new Hashtable();
    private static Hashtable listLocale = new Hashtable();

    /* listeners to the locale change */
    private static Vector stringsObservers = new Vector();


    // Char separator
    public static final String SEPARATOR = "|";

    private static boolean initialized = false;


    private static void silentInitTextRes() {
        StringBuffer pathToTextFile = new StringBuffer();
        if (locale == null) {
            locale = identifyLocale();
            System.out.println("Locale is: " + locale);
        }
        pathToTextFile.append(pathToFolder).append(prefixForFiles).append(locale).append(TXT);


        try {
            initTextRes(pathToTextFile.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NullPointerException ne) {
            System.err.println("    !!!!NOT FOUND " + pathToTextFile.toString() + " FILE! SET DEFAULT EN!");
            /*
             * to prevent the crash, if the resources
             * for a chosen language are not available load
             * resources for english (default).*/
            locale = DEFAULT_LOCALE;
            pathToTextFile.delete(0, pathToTextFile.length());
            pathToTextFile.append(pathToFolder).append(prefixForFiles).append(locale).append(TXT);
            try {
                initTextRes(pathToTextFile.toString());
            } catch (UnsupportedEncodingException uee) {
                System.err.println("Unsupported Encoding by files " + pathToTextFile.toString());
                uee.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (NullPointerException npe) {
                System.err.println("    !!!!NOT FOUND " + pathToTextFile.toString() + " FILE!");
                npe.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        initialized = true;
        notifyObservers();
    }

    /**
     * Adds a listener to the locale. When locale is changed observers are notified
     * about it and asked to reacquire String resources.
     *
     * @param stringsListener
     */
    public static void setStringsListener(StringsListener stringsListener) {
        if (!stringsObservers.isEmpty()) {
            if (stringsObservers.contains(stringsListener)) {
                return;
            } else {
                stringsObservers.addElement(stringsListener);
            }
        } else {
            stringsObservers.addElement(stringsListener);
        }
        System.out.println("stringsObservers " + stringsObservers.size());
    }

    /**
     * Removes a stringsListener from listeners.
     *
     * @param stringsListener
     */
    public static void removeStringsListener(StringsListener stringsListener) {
        stringsObservers.removeElement(stringsListener);
    }

    /**
     * This method helps us to notify  all  observers that
     * we are ready for the refresh their locale-specified Strings.
     */
    private static void notifyObservers() {
        if (!stringsObservers.isEmpty()) {
            for (int i = 0; i < stringsObservers.size(); i++) {
                StringsListener observer = (StringsListener) stringsObservers.elementAt(i);
                observer.refreshStringsRes();
            }
        }
    }


    /**
     * Clears the loaded strings and reads the given resource file
     */
    private static void initTextRes(String filename) throws UnsupportedEncodingException, IOException {
        if (!text.isEmpty()) {
            text.clear();
        }
        new L10n().readFile(filename);
    }

    /**
     * Identify locale according to the microedition.locale property
     */
    private static String identifyLocale() {
        // init hashtable with locale as key and path to text as value
        if (listLocale.isEmpty()) {
            for (int i = 0; i < strLocale.length; i++) {
                listLocale.put(strKey[i], strLocale[i]);
            }
        }

        String locale = System.getProperty(MICROEDITION_LOCALE);
        if (locale.length() > 2) {
            locale = locale.substring(0, 2);
        }
        System.out.println("in locale " + locale);
        String result = null;
        Object value = listLocale.get(locale);
        System.out.println("value " + value);
        if (value != null) {
            result = (String) value;
        } else {
            result = DEFAULT_LOCALE;
        }
        return result;
    }

    /**
     * Set locale manually
     */
    public static void setLocale(String loc) {
        // init hashtable with locale as key and path to text as value
        if (listLocale.isEmpty()) {
            for (int i = 0; i < strLocale.length; i++) {
                listLocale.put(strKey[i], strLocale[i]);
            }
        }
        System.out.println("Set locale is:" + loc);

        // set locale
        Object value = listLocale.get(loc);
        if (value != null) {
            locale = (String) value;
        } else {
            locale = DEFAULT_LOCALE;
        }

        if (value == null) System.err.println("    !!!LOCALE IS SET WRONG!!! SET DEFAULT EN!");

        if (!text.isEmpty()) {
            text.clear();
        }
        // init Strings
        initialized = false;
        silentInitTextRes();
    }


    /**
     * Sets folder of the string files and their prefix, created to allow choice
     * between JME/JSE.
     *
     * @param folder for string files
     * @param pref   for files
     */
    public static void setFolderAndPrefix(String folder, String pref) {
        if (!folder.equals(pathToFolder)
                ||
                !pref.equals(prefixForFiles)) {
            if (!folder.substring(0, 1).equals("/")) folder = "/" + folder;
            if (!folder.substring(folder.length() - 1, folder.length()).equals("/")) folder = folder + "/";
            pathToFolder = folder;
            if (pref != null) prefixForFiles = pref;
            initialized = false;
            silentInitTextRes();
        }
    }

    /**
     * Sets folder of the string files and their prefix, created to allow choice
     * between JME/JSE.
     *
     * @param folder for string files
     */
    public static void setFolderAndPrefix(String folder) {

        if (!folder.substring(0, 1).equals("/")) folder = "/" + folder;
        if (!folder.substring(folder.length() - 1, folder.length()).equals("/")) folder = folder + "/";
        pathToFolder = folder;
        initialized = false;
    }

    /**
     * get() returns the corresponding string from the current resource file
     * according to the specification the key is mapped to in the resource file
     *
     * @param key Key from the strings_xx file to return value for
     * @return string value for the key or ' ' if nothing found
     * @throws NullPointerException
     */
    public static String get(String key) {
        if (!initialized) silentInitTextRes();
        String result = null;
        Object value = text.get(key);
        if (value != null) {
            result = (String) value;
        } else {
            result = " ";
        }
        return result;
    }

    /**
     * get() returns the corresponding string from the current resource file
     * according to the specification the key is mapped to in the resource file
     *
     * @param key                    Key from the strings_xx file to return value for
     * @param stringsListener notified on locale change
     * @return string value for the key or ' ' if nothing found
     * @throws NullPointerException
     */
    public static String get(String key, StringsListener stringsListener) {
        if (!initialized) silentInitTextRes();
        String result = null;
        Object value = text.get(key);
        if (value != null) {
            result = (String) value;
        } else {
            result = " ";
        }
        setStringsListener(stringsListener);
        return result;
    }

    /**
     * getID() identify platform and return platform ID for it.
     *
     * @return int id for the chosen platform
     */
    public static int getID() {
        if (!initialized) silentInitTextRes();

        int id;
        // check what device in use
        if (isAsha10()) {
            id = Integer.parseInt(get("ASHA1.0 ID"));
        } else if (isAsha11()) {
            id = Integer.parseInt(get("ASHA1.1 ID"));
        } else {
            id = Integer.parseInt(get("S40 ID"));
        }
        return id;
    }

    /**
     * Read the resource-file as UTF-8
     */
    private void readFile(String filename) throws UnsupportedEncodingException, IOException {
        // Use UTF-8 Charset to read the file
        Reader reader = new InputStreamReader(getClass().getResourceAsStream(filename), "UTF-8");
        String line = null;
        try {
            while ((line = readLine(reader)) != null) {
                String[] result = split(line, SEPARATOR);
                if (result.length > 1) text.put(result[0], result[1]);
            }
        } finally {
            reader.close();
        }
    }

    /**
     * Reads one line of a file. A line is read until no more bytes can be read
     * or until a '\n' character (line break) is detected.
     *
     * @return String of one line in a file
     * @throws IOException IOException from InputStream
     */
    private String readLine(Reader reader) throws IOException {
        int readChar = reader.read();

        if (readChar == -1)
            return null;

        StringBuffer string = new StringBuffer("");

        while ((readChar != -1) && (readChar != '\n')) {

            // ignore carriage returns
            if (readChar != '\r') {
                string.append((char) readChar);
            }

            readChar = reader.read();
        }

        return string.toString();
    }

    /**
     * Splits a String into substrings separated by separator.
     *
     * @param original  String to be split
     * @param separator Char separator
     * @return substrings separated by separator
     */
    private String[] split(String original, String separator) {
        Vector nodes = new Vector();

        // separate original at separator
        int index = original.indexOf(separator);
        while (index >= 0) {
            nodes.addElement(new String(original.substring(0, index)));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }

        // add last part (no more separators find)
        nodes.addElement(original);

        // convert vector to String array
        String[] result = new String[nodes.size()];

        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);
            }
            return result;
        }
        // if Vector has size 0 return an empty array
        else {
            return result;
        }
    }

    private static String getPlatform() {
        return System.getProperty(MICROEDITION_PLATFORM);
    }

    private static boolean isAsha10() {
        String platform = getPlatform();
        int pos = platform.indexOf("Nokia501");
        if (pos >= 0) return true;
        else return false;
    }

    private static boolean isAshaSDK() {
        String platform = getPlatform();
        int pos = platform.indexOf("Nokia5");
        if (pos >= 0) return true;
        else return false;
    }

    private static boolean isAsha11() {
        return isAshaSDK() & !isAsha10();
    }

}
