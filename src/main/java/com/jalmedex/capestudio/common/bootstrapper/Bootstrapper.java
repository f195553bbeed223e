package com.jalmedex.capestudio.common.bootstrapper;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.config.CSPropertyConstants;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Bootstrapper contains the functionality to bootstrap a program. This is used
 * to control how a new program (not a new window) can be started and control
 * the processing of it. For example, this logic will determine if a new program
 * can actually be started or a file will be open when you run 'cs Studio.java'
 * from a command shell when the program is already running.
 */
public abstract class Bootstrapper {

    private static final Logger logger = LogControl.getLogger(Bootstrapper.class);

    public static final String NEWWINDOW_COMMAND = "--newWindow";

    /**
     * Create a Bootstrapper using the default command '--newWindow'.
     * This constructor is actually the standard constructor to use.
     */
    public Bootstrapper() throws NumberFormatException {
        this(NEWWINDOW_COMMAND);
    }

    /**
     * Create a Bootstrapper with a specific command.
     * This constructor should only be used on varying cases. For example,
     * if you don't want the default command of '--newWindow' to be used.
     *
     * @param command the command to use for bootstrapping
     */
    public Bootstrapper(String command) throws NumberFormatException {
        PrintWriter out = null;
        Socket socket = null;
        try {
            // Throws when the port property is missing and NumberFormatException when it is not an
            // integer; both are RuntimeExceptions, so the outer catch starts this program without
            // a listener.
            int port = getPort();
            try {
                // A null host name resolves to the loopback address, so only a program already
                // running on this machine can receive the command.
                socket = new Socket(InetAddress.getByName(null), port);
                out = new PrintWriter(socket.getOutputStream(), true);
                // Sends the command to the running program instead of starting a new one; the
                // writer auto-flushes on println, so the line leaves before the socket is closed.
                out.println(command);
            } catch (IOException ioe) {
                // No program is listening on the port, so this instance becomes the running one
                // and then listens for later bootstrappers.
                start(command);
                // The listener starts after start(command), so a command from another bootstrapper
                // that arrives before the listener binds the port is refused.
                BootstrapListener listener = new BootstrapListener(this, port);
                listener.start();
            }
        } catch (RuntimeException re) {
            start(command);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                logger.error("Unable to close print writer.", e);
            }
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                logger.error("Unable to close socket listener.", e);
            }
        }
    }

    /**
     * Start the program. This is called when the program can (and should)
     * be started by this instance of the bootstrapper.
     *
     * @param command the command used to bootstrap
     */
    public abstract void start(String command);

    /**
     * This is called when another bootstrapper has started another program.
     * Most likely this will be triggered when there is already a program running.
     *
     * @param command the command used by the other bootstrapper by the other program.
     */
    public abstract void started(String command);

    private int getPort() throws RuntimeException, NumberFormatException {
        // Loading the handle copies cs.properties into the system properties, which must happen
        // before the bootstrap port is read.
        CSProperties.getHandle(); // Ensure system properties are setup
        String portString = System.getProperty(CSPropertyConstants.CS_COMMON_BOOTSTRAP_PORT);
        if (portString == null) {
            throw new RuntimeException("Can not find port to listen on. Need to have \""
                    + CSPropertyConstants.CS_COMMON_BOOTSTRAP_PORT + "\" system property defined.");
        } else {
            // A value such as "abc" throws NumberFormatException here.
            return Integer.parseInt(portString);
        }
    }

    /**
     * BootstrapListener is the listeners of the bootstrapper which listens to
     * check for new instances of the program that are started by the Bootstrapper.
     * To stop listening, you can use the setListening(false) method.
     */
    private static class BootstrapListener extends Thread {

        /**
         * Volatile so that setListening from another thread is seen by the accept loop; the loop
         * only checks it after the next connection is accepted.
         */
        private volatile boolean listening;

        private int port;

        private final Bootstrapper bootstrapper;

        /**
         * Create a BootstrapListener.
         *
         * @param bootstrapper the bootstrapper to invoke started(command) when a bootstrap is invoked.
         * @param port the port to listen on.
         */
        BootstrapListener(Bootstrapper bootstrapper, int port) {
            super("BootstrapListener");
            this.bootstrapper = bootstrapper;
            listening = true;
            this.port = port;
            // A daemon thread, so a listener blocked in accept does not keep the JVM alive after
            // the program ends.
            setDaemon(true);
        }

        /**
         * Sets the listening flag. Set to <code>false</code> to stop the listening process.
         *
         * @param listening if <code>true</code> it will listen.
         */
        void setListening(boolean listening) {
            this.listening = listening;
        }

        /**
         * Runs the listener.
         */
        public void run() {
            BufferedReader reader = null;
            ServerSocket serverSocket = null;
            Socket socket = null;
            try {
                // Backlog of 50 pending connections, bound to loopback only, matching the address
                // the client side connects to.
                serverSocket = new ServerSocket(port, 50, InetAddress.getByName(null));
                while (listening) {
                    socket = serverSocket.accept();
                    reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // One line is read per connection; a client that closes without sending a line
                    // passes null to started.
                    bootstrapper.started(reader.readLine());
                    reader.close();
                    socket.close();
                }
            } catch (IOException e) {
                // Any I/O error, including a failure to bind the port, ends the loop, and no
                // further commands are received.
                logger.error("Error when running : " + getName(), e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                    logger.error("Unable to close reader.", e);
                }
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception e) {
                    logger.error("Unable to close socket.", e);
                }
                try {
                    if (serverSocket != null) {
                        serverSocket.close();
                    }
                } catch (Exception e) {
                    logger.error("Unable to close server socket.", e);
                }
            }
        }
    }
}
