package app.svn2;

/**
 * Project values entered through the project prompt.
 */
public class ProjectInfo {

    private String name;
    private String url;
    private String localPath;
    private String label;

    public ProjectInfo() {
    }

    /**
     * The constructor takes the arguments in the order name, url, localPath, label.
     */
    public ProjectInfo(String name, String url, String localPath, String label) {
        this.name = name;
        this.url = url;
        this.localPath = localPath;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // The login the fields hold, as the login panel fills them: user name, password, repository
    // and the svn program's path.

    public String getUserName() {
        return getName();
    }

    public String getPassword() {
        return getUrl();
    }

    public String getRepository() {
        return getLocalPath();
    }

    public String getSvnPath() {
        return getLabel();
    }
}
