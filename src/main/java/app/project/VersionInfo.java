package app.project;

import app.checkin.serial.ProjectVersionInfo;

/**
 * The version information a project file holds about itself: the project's id, name and
 * format version, its revision and date, and the description, label, branch and program build
 * it was written with. VersionReader reads it out of the file's project information row.
 */
public class VersionInfo extends ProjectVersionInfo {

	private String description;
	private String label;
	private String branchName;
	private String user;
	private int buildNumber;
	private String organization;
	private String location;

	/** The project version, to compare revisions by. */
	public int getVersionNumber() {
		return getVersion();
	}

	/** The project file's model version (1 for a project set back to its first version). */
	public int getModelVersion() {
		return getVersion();
	}

	/** The compatibility level of the file: its format version. */
	public int getLevel() {
		return getVersion();
	}

	public int getFormat() {
		return getLevel();
	}

	public String getDescription() {
		return description;
	}

	public void setProjectDescription(String description) {
		setDescription(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** Where the project stands on the server: its branch (see ProjectStatus.getServerPath). */
	public String getPath() {
		return getBranchName();
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/** The time of the version (its date time). */
	public Long getTime() {
		return getDateTime();
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/** The revision's author is the user it was written by. */
	public void setAuthor(String author) {
		setUser(author);
	}

	public String getUserName() {
		return getUser();
	}

	public int getBuildNumber() {
		return buildNumber;
	}

	public void setBuildNumber(int buildNumber) {
		this.buildNumber = buildNumber;
	}

	/** The revision the project was committed or updated to, which is its version. */
	public int getRevision() {
		return getVersion();
	}

	public void setRevision(int revision) {
		setVersion(revision);
	}

	public void setName(String name) {
		setProjectName(name);
	}

	/** The project's title, which the version information keeps as the project name. */
	public void setTitle(String title) {
		setName(title);
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getName() {
		return getProjectName();
	}

	/** Sets the format version. */
	public void setFormat(int format) {
		setVersion(format);
	}

	public void setTime(long time) {
		setDateTime(time);
	}

	public long getTimestamp() {
		return getDateTime();
	}

	public void setTimestamp(long time) {
		setDateTime(time);
	}
}
