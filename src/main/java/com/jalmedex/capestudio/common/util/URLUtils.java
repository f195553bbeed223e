package com.jalmedex.capestudio.common.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Desktop;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

/**
 * URL helpers: opening a page in the system browser, telling absolute URLs from paths, and
 * reading a URL's content.
 */
public class URLUtils
{
	private static final Logger logger = LogControl.getLogger(URLUtils.class);

	/**
	 * Opens the URL (or file path) in the system browser. Where there is no browser (no desktop
	 * support and no xdg-open) it only logs: callers never see an error.
	 */
	public static void start(String url)
	{
		try
		{
			// Text that is not an absolute URL is taken as a file path, and File.toURI makes a
			// relative path absolute against the working directory.
			URI uri = isAbsoluteURL(url) ? new URI(url) : new File(url).toURI();
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				Desktop.getDesktop().browse(uri);
			}
			else
			{
				// This fallback is used when AWT offers no browse action. xdg-open must be on the
				// PATH, or start throws and the catch below logs it.
				new ProcessBuilder("xdg-open", uri.toString()).start();
			}
		}
		catch (Exception ex)
		{
			logger.warning("Unable to open " + url + " in a browser: " + ex.getMessage());
		}
	}

	/** true when the text parses as a URL with a scheme (a Windows drive letter is no scheme). */
	public static boolean isAbsoluteURL(String url)
	{
		if (url == null)
		{
			return false;
		}
		int colon = url.indexOf(':');
		// A colon at index 0 or 1 cannot end a scheme of two or more letters, so "C:\dir\a.html"
		// is opened as a file path, not parsed as a URL.
		if (colon < 2)
		{
			return false;
		}
		try
		{
			new URL(url);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * Cuts a namespace or location back to its base, up to and including the last '/':
	 * "http://www.your-company.com/My.wsdl" gives "http://www.your-company.com/". Text without a
	 * '/' (and null) comes back unchanged.
	 */
	public static String stripNamespaceEnding(String namespace)
	{
		if (namespace == null)
		{
			return null;
		}
		int slash = namespace.lastIndexOf('/');
		return slash < 0 ? namespace : namespace.substring(0, slash + 1);
	}

	/** The content at the URL as text (UTF-8). */
	public static String urlToString(URL url) throws IOException
	{
		InputStream in = url.openStream();
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			// With a non-empty buffer, read blocks until at least one byte arrives or returns -1,
			// so this loop ends only at end of stream.
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		}
		finally
		{
			in.close();
		}
	}
}
