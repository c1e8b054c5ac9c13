/*
 * Mutable bean holding a project's id, modified flag, timestamp, user name, version, path and
 * name; every setter stores its value without checks.
 */
package app.net.session;

/**
 * Used to pass around project status.
 */
public class ProjectStatus {

    /**
     * Until set, id and user name are null, modified is false, and timestamp and version are 0.
     */
    private String projectId = null;
    private boolean modified = false;
    private long timestamp = 0;
    private String userName = null;
    private int version = 0;
    /**
     * Path and name rely on Java's null default, unlike the explicitly initialized fields above.
     */
    private String projectPath;
    private String projectName;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String path) {
        this.projectPath = path;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String name) {
        this.projectName = name;
    }

}
