/*
 * Sends a password change for a user with action type 29. The passwords are Base64-encoded and the
 * request is flagged as using that encoding; the server's reply is decoded into a ServerResult.
 */
package app.net.session;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.GeneralServerResultCodec;
import app.checkin.serial.ServerContext;
import app.checkin.serial.ServerResult;
import app.checkin.serial.TeamworkConstants;
import license.codec.Base64Codec;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.util.Logger;

public class ResetPasswordAction implements TeamworkConstants {

    /**
     * Changes the password of a user.
     */
    public ServerResult resetPassword(String sessionId, ServerContext serverInfo,
            String user, String newPassword, String oldPassword) {
        Logger.debug("ResetPassword 1");
        if (sessionId != null) {
            Hashtable params = new Hashtable();
            params.put("actionType", "29");
            params.put("sessionId", sessionId);
            // A null user or password is left out of the request rather than sent empty.
            if (user != null) {
                params.put("userId", user);
            }
            if (newPassword != null) {
                // The password bytes come from the platform default charset before Base64
                // encoding.
                params.put("password", Base64Codec.encode(newPassword.getBytes()));
            }
            if (oldPassword != null) {
                params.put("oldPassword", Base64Codec.encode(oldPassword.getBytes()));
            }
            params.put("base64", "true");

            ServerFactory factory = ServerFactoryHolder.getFactoryFor(serverInfo);
            ServerConnection connection = factory.getFactory();
            if (connection == null) {
                Logger.error("Cannot get connection.");
                return null;
            }
            Logger.debug("ResetPassword 2");
            InputStream in = connection.sendForStream(serverInfo.getServer(), params);
            if (in != null) {
                Logger.debug("ResetPassword 4");
                GeneralServerResultCodec codec = new GeneralServerResultCodec();
                // The reply stream is closed in the finally block whether decoding returns or
                // throws. A failed close is only logged, so a decoded result is still returned.
                try {
                    return codec.read(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Logger.error("Cannot close response stream.");
                    }
                }
            }
        }

        // Null also results from a null session id or when no reply stream comes back.
        return null;
    }

}
