/*
 * A plain holder for the publish login URL, user name, server URL and SOAP endpoint, which
 * UDDIPublishUtils fills from system properties and copies into the wizard model; all four start
 * as null.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

public class UDDIPublishOptions {
    private String _loginurl;
    private String _user;
    private String _serverurl;
    private String _endpoint;

    public void setUrl(String url) { _loginurl = url; }
    public String getUrl() { return _loginurl; }
    public void setServerUrl(String url) { _serverurl = url; }
    public String getServerUrl() { return _serverurl; }
    public void setUser(String user) { _user = user; }
    public String getUser() { return _user; }
    public void setEndpoint(String end) { _endpoint = end; }
    public String getEndpoint() { return _endpoint; }
}
