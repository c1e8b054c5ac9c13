package app.svn.model;

import app.util.PathUtil;
import app.checkout.ProjectStatus;
import app.checkin.serial.RevisionItem2;
import app.util.PathUtils;

public class RepositoryEntry extends ProjectStatus {
    private String selectedPath;
    private String url;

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
        return PathUtil.combine(url, selectedPath, true);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    /**
     * The project file sits directly under the url and is named after the project, such as
     * "Foo.vpp".
     */
    public String getFilePath2() {
        return PathUtils.join(url, getProjectName() + ".vpp");
    }
}
