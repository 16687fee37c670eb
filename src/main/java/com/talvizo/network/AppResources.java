/*
 * Holds fixed integer ids for two string resources under the nested Strings class.
 */
package com.talvizo.network;

public final class AppResources {
 	public static final class Strings {
		public final static int app_name = 0x7f0d001f;

		public final static int server_error = 0x7f0d004f;
	}
}
