/*
 * Stand-in for the maker's network helpers (com.jalmedex.utils.net).
 */
package com.jalmedex.utils.net;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;

public final class NetUtils {

    private NetUtils() {
    }

    /** Resolves spec against the context URL; a spec that is no URL is taken as a file path. */
    public static URL getURL(URL context, String spec) throws MalformedURLException {
        try {
            return new URL(context, spec);
        } catch (MalformedURLException e) {
            File file = new File(spec);
            if (context != null && !file.isAbsolute() && "file".equals(context.getProtocol())) {
                file = new File(new File(context.getPath()).getParentFile(), spec);
            }
            return file.toURI().toURL();
        }
    }

    /** True when the address is a loopback address or one of this machine's own. */
    public static boolean isLocalAddress(InetAddress address) {
        if (address.isLoopbackAddress() || address.isAnyLocalAddress()) {
            return true;
        }
        try {
            return NetworkInterface.getByInetAddress(address) != null;
        } catch (SocketException e) {
            return false;
        }
    }
}
