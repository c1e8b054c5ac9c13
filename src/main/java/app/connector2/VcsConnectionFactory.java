/*
 * Logs in with LoginClient and turns a successful UserSession into a configured
 * DefaultVcsConnection. A missing session yields null and leaves serverError untouched. A refused
 * session yields null after storing the server's message in serverError[0], so serverError needs
 * at least one slot. On success, the login session id becomes the connection's serverAddress and
 * clientId becomes its sessionId.
 */
package app.connector2;

import app.checkin.serial.UserSession;
import app.net.session.LoginClient;

public class VcsConnectionFactory {

    public static VcsConnection createConnection(
            String serverName, String userName, String password,
            String clientId, String[] serverError, String buildNumber) {
        UserSession session = new LoginClient().login(serverName, userName, null, password, clientId, buildNumber, null, null);
        if (session != null) {
            if (session.isOk()) {
                DefaultVcsConnection connection = new DefaultVcsConnection(session.getSessionId());
                connection.setUserRights(session.getRights());
                connection.setWorking(session.isActive());
                connection.setProjectPath(session.getGroupName());
                connection.setUserName(session.getUserName());
                connection.setSessionId(clientId);
                return connection;
            } else {
                serverError[0] = session.getError();
                return null;
            }
        } else {
            return null;
        }
    }
}
