package com.jalmedex.tools.deployment;

import java.net.URL;

/**
 * A deployment server and the login used on it; shown in the server list by its URL.
 */
public class ServerDetails {

	/**
	 * Must not be null: toString and the deploy code call toString on it.
	 */
	private URL serverURL;
	private String userID;
	private String password;

	/** A server read from serverlist.dat, which keeps no password. */
	public ServerDetails(URL serverURL, String userID) {
		// An empty string rather than null, so login can call toCharArray on the password.
		this(serverURL, userID, "");
	}

	public ServerDetails(URL serverURL, String userID, String password) {
		this.serverURL = serverURL;
		this.userID = userID;
		this.password = password;
	}

	public URL getServerURL() {
		return serverURL;
	}

	public String getUserID() {
		return userID;
	}

	public String getPassword() {
		return password;
	}

	/** The URL text: the server combo box lists these and parses the selected one back. */
	public String toString() {
		return serverURL.toString();
	}
}
