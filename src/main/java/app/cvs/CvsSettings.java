package app.cvs;

/**
 * Plain holder for CVS connection and project settings; all fields may be null until set.
 */
public class CvsSettings {
	/**
	 * Password is held as given, with no encoding applied in this class.
	 */
	private String password = null;
	private String branchName = null;
	private String connectionType = null;
	private String repositoryPath = null;
	private String relativePath = null;
	private String projectName;
	private String moduleName;

	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String aBranchName) {
		branchName = aBranchName;
	}
	public String getConnectionType() {
		return connectionType;
	}
	public void setConnectionType(String aConnectionType) {
		connectionType = aConnectionType;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String aPassword) {
		password = aPassword;
	}
	public String getRelativePath() {
		return relativePath;
	}
	public void setRelativePath(String aRelativePath) {
		relativePath = aRelativePath;
	}
	public String getRepositoryPath() {
		return repositoryPath;
	}
	public void setRepositoryPath(String aRepositoryPath) {
		repositoryPath = aRepositoryPath;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String aProjectName) {
		projectName = aProjectName;
	}

	public void setModuleName(String aModuleName) {
		moduleName = aModuleName;
	}

	public String getModuleName() {
		return moduleName;
	}

	/**
	 * The CVS root these settings name; the fields hold the connection type, user, host, port and
	 * repository as FileSet and RevisionContextImpl map them.
	 */
	public String getLocation() {
		return new CvsRoot(branchName, projectName, connectionType, relativePath, repositoryPath).toCvsString();
	}

	/** The user name of the connection, the one the branch filters compare. */
	public String getServer() {
		return projectName;
	}

	/** The cvs executable location, held as the password (see CvsProvider2.setCvsInfo). */
	public String getMode() {
		return password;
	}

}
