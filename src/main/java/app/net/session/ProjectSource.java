/*
 * Describes where a project lives on a server: user, host, repository path, server name, project
 * path, realm, revision, selected branch, read-only flag, token and session key. equals and
 * sameKey compare different subsets of these fields. getKey builds the text key used in entry
 * names and URLs, and toConnectionInfo packs the fields a server request needs.
 */
package app.net.session;

import app.vcs.model.NameMatcher;
import app.checkin.serial.ServerContext;

public class ProjectSource extends NameMatcher {

    private String userName;
    private String host;
    private String repositoryPath;
    private String serverName;
    private String projectPath;
    private String realm;
    private String revision;
    private boolean readOnly = false;
    private String selectedBranchId;
    private String token;
    private String sessionKey;

    public ProjectSource() {
    }

    public ProjectSource(String userName, String host, String repositoryPath, String serverName, String projectPath,
        String selectedBranchId, boolean readOnly, String revision, String realm, String token,
        String sessionKey) {
        this.userName = userName;
        this.host = host;
        this.repositoryPath = repositoryPath;
        this.serverName = serverName;
        // Goes through the setter so that a blank project path becomes null here too.
        setProjectPath(projectPath);
        this.realm = realm;
        this.revision = revision;
        this.readOnly = readOnly;
        this.selectedBranchId = selectedBranchId;
        this.token = token;
        this.sessionKey = sessionKey;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof ProjectSource) {
            ProjectSource other = (ProjectSource) obj;
            // Equality compares every field except the token with namesEqual, and the read-only
            // flag by value.
            result = namesEqual(userName, other.userName) &&
                namesEqual(host, other.host) &&
                namesEqual(repositoryPath, other.repositoryPath) &&
                namesEqual(serverName, other.serverName) &&
                namesEqual(projectPath, other.projectPath) &&
                namesEqual(realm, other.realm) &&
                namesEqual(revision, other.revision) &&
                namesEqual(selectedBranchId, other.selectedBranchId) &&
                readOnly == other.readOnly &&
                namesEqual(sessionKey, other.sessionKey);
        }
        return result;
    }

    @Override
    public boolean sameKey(NameMatcher se) {
        boolean result = false;
        if (se == this) {
            result = true;
        } else if (se instanceof ProjectSource) {
            ProjectSource other = (ProjectSource) se;
            // sameKey leaves out host and repository path, and compares token and session key with
            // namesMatch instead of namesEqual. Two sources can therefore share a key without
            // being equal.
            result = namesEqual(userName, other.userName) &&
                namesEqual(serverName, other.serverName) &&
                namesEqual(projectPath, other.projectPath) &&
                namesEqual(realm, other.realm) &&
                namesEqual(revision, other.revision) &&
                namesEqual(selectedBranchId, other.selectedBranchId) &&
                readOnly == other.readOnly &&
                namesMatch(token, other.token) &&
                namesMatch(sessionKey, other.sessionKey);
        }
        return result;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getSelectedBranchId() {
        return selectedBranchId;
    }

    public void setSelectedBranchId(String selectedBranchId) {
        this.selectedBranchId = selectedBranchId;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        // A blank or whitespace-only path is stored as null, so getKey omits the path part and
        // equals treats it like a missing path.
        if (projectPath != null && projectPath.trim().equals("")) {
            projectPath = null;
        }
        this.projectPath = projectPath;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getRepositoryPath() {
        return repositoryPath;
    }

    public void setRepositoryPath(String repositoryPath) {
        this.repositoryPath = repositoryPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String getKey() {
        // The key is user@server, with :path appended when a path is set. User u1, server s1 and
        // path p give u1@s1:p, and a null path gives u1@s1. A null user or server appears as the
        // text null.
        String projectSourceKey = userName + "@" + serverName; // NOI18N
        if (projectPath != null) {
            projectSourceKey += ":" + projectPath;
        }
        return projectSourceKey;
    }

    public ServerContext toConnectionInfo() {
        // Only the selected branch id, server name, project path and token reach the connection
        // data.
        return new ServerContext(this.getSelectedBranchId(), this.getServerName(), this.getProjectPath(),
                this.getToken());
    }
}
