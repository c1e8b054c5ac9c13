/*
 * Holds one server login as plain settable fields with no checks. toUserRight builds a
 * ServerContext from the server address, user name, password and token only. Callers such as
 * CancelSyncTask and SyncPatchUploader therefore send the session id separately as a request
 * field.
 */
package app.net.session;

import com.vp.vpserver.server.jsp.UserRightInfo;

import app.checkin.serial.ServerContext;

public class SessionInfo {
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserRightInfo[] getUserRights() {
        return userRights;
    }

    /**
     * The array is stored and returned as given, so changes made through either side are shared.
     */
    public void setUserRights(UserRightInfo[] userRights) {
        this.userRights = userRights;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public ServerContext toUserRight() {
        // A new context is built on each call, so setter changes show up only in contexts built
        // afterwards.
        return new ServerContext(serverUrl, userName, password, token);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String sessionId;
    private UserRightInfo userRights[];
    private String serverUrl;
    private String userName;
    private String domain;
    private String password;
    private String projectId;
    private String token;
}
