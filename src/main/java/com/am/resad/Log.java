package com.am.resad;

/**
 * <p>Prints the ad's log to the console while <code>Ad.isLoggingEnabled()</code>.</p>
 */
final class Log {

	private Log() {}

	static void d(String message) {
		print("D", message);
	}

	static void i(String message) {
		print("I", message);
	}

	static void e(String message) {
		print("E", message);
	}

	private static void print(String level, String message) {
		if (Ad.isLoggingEnabled()) {
			System.out.println("[Ad " + level + "] " + message);
		}
	}
}
