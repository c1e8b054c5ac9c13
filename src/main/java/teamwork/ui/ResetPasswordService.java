/*
 * Sends a password change request to the teamwork server as a single parameter table over the
 * shared connection holder, then parses the reply into a result item. Nothing is sent without a
 * session id, and the result is null when there is no session id, no connection or no response
 * stream.
 */
package teamwork.ui;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;

import license.codec.Base64Codec;
import app.vcs.sync.ServerInfo;
import app.teamwork3.ConnectionHolder;
import app.teamwork3.GeneralResultHandler;
import app.model8.BaseItem;
import app.connection.ServerConnection;
import app.util.Logger;

public class ResetPasswordService implements
        TeamworkConstants
{
    public BaseItem resetPassword(String sessionId,
                                  ServerInfo server,
                                  String loginName,
                                  String password,
                                  String oldPassword)
    {
        Logger.debug("ResetPassword 1");
        if (sessionId != null)
        {
            // Hashtable rejects null values, which is why each optional parameter is added only
            // when present.
            Hashtable params = new Hashtable();
            params.put("actionType", "29");
            params.put("sessionId", sessionId);
            if (loginName != null)
                params.put("userId", loginName);
            if (password != null)
            {
                // Both passwords are Base64-encoded from their bytes in the platform default
                // charset, and the base64 flag is sent along with them.
                password = Base64Codec.encode(password.getBytes());
                params.put("password", password);
            }
            if (oldPassword != null)
            {
                oldPassword = Base64Codec.encode(oldPassword.getBytes());
                params.put("oldPassword", oldPassword);
            }
            params.put("base64", "true");

            ServerConnector connHolder =
                ConnectionHolder.getInstance();
            ServerConnection con = connHolder.getConnection();
            if (con == null)
            {
                Logger.warn("Cannot get connection.");
                return null;
            }
            Logger.debug("ResetPassword 2");
            InputStream is = con.sendRequest(server.getUrl(), params);
            if (is != null)
            {
                Logger.debug("ResetPassword 4");
                GeneralResultHandler handler = new GeneralResultHandler();
                return handler.parseStream(is);
            }
        }
        return null;
    }
}
