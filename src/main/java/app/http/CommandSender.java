/*
 * Sends one command to a fixed servlet path on the given host, with params pasted unencoded after
 * the '?', and reports whether the server answered "true". Any exception, such as a malformed URL
 * or a failed connection, is reported through Logger and gives false.
 */
package app.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import app.util.Logger;

public class CommandSender {

    public boolean sendCommand(String pathQuery, String params) {
        try {
            URL url = new URL("http://" + pathQuery + "/servlet/vphttpserver.CommServer?"
                    + params);
            URLConnection urlConn = url.openConnection();
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);
            InputStream in = urlConn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            try (BufferedReader br = new BufferedReader(isr)) {
                String line = null;
                // Succeeds as soon as any line of the response is "true"
                while ((line = br.readLine()) != null) {
                    // Both "null" lines and any other line that is not "true" are passed over, so
                    // false comes only after the whole response has been read.
                    if (line.equals("null"))
                        continue;
                    boolean res = "true".equals(line);
                    if (res) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("CSetDataAs :" + e);
        }
        return false;
    }
}
