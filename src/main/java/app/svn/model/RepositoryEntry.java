package app.svn.model;

import app.util.PathUtil;
import app.checkout.ProjectStatus;
import app.checkin.serial.RevisionItem2;
import app.util.PathUtils;

public class RepositoryEntry extends ProjectStatus {
    private String url;
    private String projectType;
    private String serverName;
    private long serverTimestamp;
    private boolean statusChecked;
    private String label;

    @Override
    public boolean matches(RevisionItem2 item) {
        if (item instanceof ProjectInfo) {
            return (url != null
                    && url.equals(((ProjectInfo) item).getProjectUrl())
                    && getProjectName().equals(((ProjectInfo) item).getProjectName()));
        }
        return false;
    }

    @Override
    public String toString() {
        return getDisplayName() + " [" + getLocation() + "]";
    }

    public String getLocation() {
        return PathUtil.combine(url, serverName, true);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The repository the project is kept in, as the branch dialogs and the project information read it. */
    public String getSelectedPath() {
        return serverName;
    }

    public void setSelectedPath(String selectedPath) {
        this.serverName = selectedPath;
    }

    /**
     * The project file sits directly under the url and is named after the project, such as
     * "Foo.vpp".
     */
    public String getFilePath2() {
        return PathUtils.join(url, getProjectName() + ".vpp");
    }

    /** The project's folder URL, which matches compares with the project information's URL. */
    public void setProjectUrl(String projectUrl) {
        setUrl(projectUrl);
    }

    /** The URL of the project file, as getFilePath2 gives it. */
    public String getVppUrl() {
        return getFilePath2();
    }

    /** The project file's name without its extension: the project's name. */
    public String getFileName() {
        return getProjectName();
    }

    public String getName() {
        return getProjectName();
    }

    /** The label the project information gives the entry. */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    /** The repository the project is kept in. */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRepositoryUrl() {
        return serverName;
    }

    /** The project file of the working copy: the file path that the registry finds projects by. */
    public String getLocalPath() {
        return getFilePath();
    }

    public void setLocalPath(String localPath) {
        setFilePath(localPath);
    }

    /** The working copy's revision: the entry's revision, which the project information copies. */
    public int getLocalRevision() {
        return getRevision();
    }

    public void setLocalRevision(int localRevision) {
        setRevision(localRevision);
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    /** Whether the working copy and server state were read when the entry was filled. */
    public boolean isStatusChecked() {
        return statusChecked;
    }

    public void setStatusChecked(boolean statusChecked) {
        this.statusChecked = statusChecked;
    }

    /** Whether the project's local folder is a working copy of this project's URL. */
    public boolean isWorkingCopy() {
        return isCheckedOut();
    }

    public void setWorkingCopy(boolean workingCopy) {
        setCheckedOut(workingCopy);
    }
}
