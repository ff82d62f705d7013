/*
 * Prints log lines to standard output unless the LOGGING constant is false.
 */
package com.fenverel.mario.utils;

public final class Log {
    private static final boolean LOGGING = true;

    /*
    Вывод можно отключить через LOGGING
     */
    public static void log(String logStr) {
        if (!LOGGING) return;
        System.out.println(logStr);
    }
}
