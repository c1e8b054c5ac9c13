/*
 * Describes one project kept in a Subversion repository: the repository, the project's URL and the
 * folders used as merge paths, on top of the item data of its base class. The project file's path
 * is built from the URL and the project name. equals compares seven values null-safely and
 * requires exactly the same class. matches, which pairs items, compares only the project name and
 * URL.
 */
package app.svn.model;

import app.util.PathUtil;
import app.revision.PathSource;
import app.checkin.serial.TeamworkItem;

public class ProjectInfo extends TeamworkItem implements PathSource {

    /**
     * Set by the three-argument constructor, assignProjectName or setRepositoryUrl; read by
     * getRepository, getServerName and the display name.
     */
    private String repository;
    private String projectUrl;      /* url to this project */
    private String[] folders;

    public ProjectInfo(String repository, String projectId, String filePath) {
        super(null, filePath);
        this.repository = repository;
        this.projectUrl = projectId;
    }

    public ProjectInfo(String id, String filePath) {
        super(id, filePath);
    }

    public String describe() {
        return getClass().getSimpleName() + " _projectURL : " + projectUrl;
    }

    /**
     * Joins URL, project name and extension: a URL "repo/proj" and the name "model" give
     * "repo/proj/model.vpp".
     */
    public String getVppPath() {
        return projectUrl + "/" + getProjectName() + ".vpp";
    }

    public String getProjectUrl() {
        return projectUrl;
    }

    /** The project's path, as the merge and lock code name it: its URL. */
    public String getPackagePath() {
        return projectUrl;
    }

    public void assignProjectId(String projectId) {
        this.projectUrl = projectId;
    }

    public String getRepository() {
        return repository;
    }

    public void assignProjectName(String repository) {
        this.repository = repository;
    }

    /**
     * Subclass instances are never equal to a ProjectInfo; revision numbers are compared as
     * numbers and every text value goes through sameText.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        ProjectInfo other = (ProjectInfo) o;
        return sameText(other.repository, repository) &&
                sameText(other.projectUrl, projectUrl) &&
                sameText(other.getProjectId(), getProjectId()) &&
                sameText(other.getProjectName(), getProjectName()) &&
                sameText(other.getName(), getName()) &&
                other.getRevisionNumber()==getRevisionNumber() &&
                sameText(other.getBranchName(), getBranchName());
    }

    /**
     * Two nulls count as equal; null and any text do not.
     */
    private boolean sameText(String s1, String s2) {
        return s1 == null ? (s2 == null) : s1.equals(s2);
    }

    @Override
    public String getDisplayName() {
        return getName()+ " [" + PathUtil.combine(getProjectUrl(), getRepository(), true) + "]";
    }

	/**
	 * Only another ProjectInfo can match; this item's project name and URL are dereferenced, so
	 * both must be set before the call.
	 */
	@Override
	public boolean matches(TeamworkItem item) {
        if (item instanceof ProjectInfo) {
            ProjectInfo another = (ProjectInfo) item;
		    return getProjectName().equals(item.getProjectName()) && projectUrl.equals(another.projectUrl);
        }
        return false;
	}

    public String[] getPaths() {
        return folders;
    }


    /**
     * The given array is kept as it is, so later changes to it show through getPaths.
     */
    public void setPaths(String[] folders) {
        this.folders = folders;
    }

    /** The repository the project is kept in. */
    public String getServerName() {
        return repository;
    }

    public void setRepositoryUrl(String repository) {
        this.repository = repository;
    }

    public void setProjectUrl(String projectUrl) {
        this.projectUrl = projectUrl;
    }

    public void setRevision(int revision) {
        setRevisionNumber(revision);
    }

    /** The project file of the working copy, or null where it has none: the registry keeps it as the description. */
    public String getLocalPath() {
        return getDescription2();
    }

    public void setLocalPath(String localPath) {
        setDescription(localPath);
    }

    public String getLabel() {
        return getDisplayName();
    }
}
