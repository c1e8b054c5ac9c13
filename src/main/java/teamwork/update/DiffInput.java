package teamwork.update;

import java.io.File;

/**
 * Mutable holder of a project file, a backup file, a title and a description. Every field starts
 * null, and the setters accept null without validation.
 */
public class DiffInput {

	private File projectFile;
	private File backupFile;
	private String title;
	private String description;

	/**
	 * creates DiffInput instance
	 * 
	 */
	public DiffInput() {
	}

	/**
	 *
	 * @return Returns the projectFile.
	 * 
	 */
	public File getProjectFile() {
		return projectFile;
	}

	/**
	 * @param aProjectFile The projectFile to set.
	 * 
	 */
	public void setProjectFile( File aProjectFile) {
		projectFile = aProjectFile;
	}

	/**
	 *
	 * @return Returns the backupFile.
	 * 
	 */
	public File getBackupFile() {
		return backupFile;
	}

	/**
	 * @param aBackupFile The backupFile to set.
	 * 
	 */
	public void setBackupFile( File aBackupFile) {
		backupFile = aBackupFile;
	}

	/**
	 *
	 * @return Returns the title.
	 * 
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param aTitle The title to set.
	 * 
	 */
	public void setTitle( String aTitle) {
		title = aTitle;
	}

	/**
	 *
	 * @return Returns the description.
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param aDescription The description to set.
	 * 
	 */
	public void setDescription( String aDescription) {
		description = aDescription;
	}

	/*
	 * The names the compare dialog gives these values: the base (left) file is the backup file,
	 * the compared (right) file the project file, and the commit logs of the revisions between them
	 * the description.
	 */

	public File getBaseFile() {
		return getBackupFile();
	}

	public void setBaseFile(File aFile) {
		setBackupFile(aFile);
	}

	public File getLeftFile() {
		return getBackupFile();
	}

	public File getCompareFile() {
		return getProjectFile();
	}

	public void setCompareFile(File aFile) {
		setProjectFile(aFile);
	}

	public File getRightFile() {
		return getProjectFile();
	}

	public String getCommitLogs() {
		return getDescription();
	}

	public void setCommitLogs(String logs) {
		setDescription(logs);
	}
}
