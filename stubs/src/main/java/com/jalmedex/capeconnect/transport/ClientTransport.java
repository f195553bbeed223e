/*
 * Stand-in for the maker's client transport (com.jalmedex.capeconnect.transport): one HTTP(S) POST of
 * the message text as text/xml with a SOAPAction header (the call context's "_r_u_" property, else
 * empty, quoted once); the reply, a SOAP fault included, comes back as text. Config data: "timeout" (ms),
 * "username" and "password" (basic authentication). HTTPS trusts the local SOAP host's self-signed
 * certificate (the keystore named by -Dccx.keystore) besides the JDK's.
 */
package com.jalmedex.capeconnect.transport;

import com.jalmedex.capeconnect.message.CCMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ClientTransport {

    public static final String KEYSTORE_PASSWORD = "changeit";

    private final Map config = new HashMap();

    /** The keystore of the local SOAP host (-Dccx.keystore, default in the temp folder). */
    public static File keystoreFile() {
        return new File(System.getProperty("ccx.keystore",
                new File(System.getProperty("java.io.tmpdir"), "ccx-localhost.p12").getPath()));
    }

    public void setConfigData(Map configData) throws TransportException {
        if (configData != null)
            config.putAll(configData);
    }

    public CCMessage sendAndReceive(Endpoint endpoint, CCMessage request) throws TransportException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(endpoint.getAddress()).openConnection();
            if (c instanceof HttpsURLConnection && keystoreFile().isFile())
                ((HttpsURLConnection) c).setSSLSocketFactory(localContext().getSocketFactory());
            if (config.get("timeout") != null) {
                c.setConnectTimeout(Integer.parseInt(String.valueOf(config.get("timeout"))));
                c.setReadTimeout(Integer.parseInt(String.valueOf(config.get("timeout"))));
            }
            if (config.get("username") != null) {
                String user = config.get("username") + ":" + config.get("password");
                c.setRequestProperty("Authorization",
                        "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
            }
            Object action = request.getCallContext() == null ? null : request.getCallContext().getProperty("_r_u_");
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            String soapAction = action == null ? "" : action.toString();
            // The tester hands the action already quoted (WSDLContent.getSOAPAction); quote it only once.
            c.setRequestProperty("SOAPAction", soapAction.startsWith("\"") ? soapAction : "\"" + soapAction + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(request.getRootPart().getText().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null)
                throw new TransportException("HTTP " + status + " from " + endpoint.getAddress());
            try (InputStream body = in) {
                CCMessage reply = new CCMessage();
                reply.setRootPartText(new String(body.readAllBytes(), StandardCharsets.UTF_8));
                return reply;
            }
        } catch (TransportException e) {
            throw e;
        } catch (Exception e) {
            throw new TransportException("Cannot reach " + endpoint.getAddress() + ": " + e.getMessage(), e);
        }
    }

    /** The keystore of keystoreFile(). */
    public static KeyStore localKeystore() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystoreFile())) {
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        return store;
    }

    private static SSLContext localContext() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(localKeystore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }
}
