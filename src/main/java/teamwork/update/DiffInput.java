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
}
