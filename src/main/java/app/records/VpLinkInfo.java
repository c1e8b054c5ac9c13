package app.records;

/**
 * A link into a project (ViewpointLinks): the path of the project file and the id of the diagram
 * or element it opens.
 */
public class VpLinkInfo {

    private final String projectPath;

    private final String id;

    public VpLinkInfo(String projectPath, String id) {
        this.projectPath = projectPath;
        this.id = id;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public String getId() {
        return id;
    }

    /** Whether it names both a project file and an id. */
    public boolean isValid() {
        return projectPath != null && projectPath.length() > 0 && id != null && id.length() > 0;
    }
}
