/*
 * Stand-in for the maker's authentication service interface (com.jalmedex.capeconnect.security.authentication):
 * the cc-authenticate port a dynamic SOAP proxy calls to log in.
 */
package com.jalmedex.capeconnect.security.authentication;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CCAuthenticate extends Remote {

    /** Returns the session token for the login; a refused login is a fault ("Authentication failed"). */
    String login(String username, String password) throws RemoteException;
}
