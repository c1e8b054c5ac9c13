/*
 * Carries the outcome of an update check for one project: its id and name, whether a newer version
 * exists, that version number, and a project type. CheckUpdateCodec moves every field except the
 * type through XML.
 */
package app.checkin.serial;

public class CheckUpdateInfo {
	private String projectId;
	/**
	 * Defaults to false, and newVersion to 0, until a setter or the codec fills them.
	 */
	private boolean hasUpdate;
	private int newVersion;
	private String projectName;
	private String projectType;
	
	public boolean hasUpdate() {
		return hasUpdate;
	}
	public int getNewVersion() {
		return newVersion;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
	public void setNewVersion(int newVersion) {
		this.newVersion = newVersion;
	}
	public void setProjectId(String s) {
		this.projectId = s;
	}
	
	public String getProjectName() {
		return projectName;
	}
	
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/** The server's latest revision, as the new version. */
	public void setRevision(int revision) {
		setNewVersion(revision);
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
}
