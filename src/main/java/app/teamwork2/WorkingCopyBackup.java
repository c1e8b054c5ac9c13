package app.teamwork2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import app.tree5.FileUtils;
import app.util.Logger;
import app.vcs.model.RemoteItem;

/**
 * Copies a working file to a temporary backup, then renames it and trims old backups to the keep
 * count.
 */
public class WorkingCopyBackup {
	
	private static final String BACKUP_DIR_NAME = "workingcopies";
	private static final String TEMP_FILE_NAME = "temp.vpp";
	
	// Preference mechanism
	private static final String	PROPERTIES_FILE_NAME = "tw.prop";
	private static final String KEEP_COUNT_KEY = "tw.numberOfWorkingCopiesKeep";
	private static final int DEFAULT_KEEP_COUNT = 3;
	private static int keepCount = DEFAULT_KEEP_COUNT;
	 
	static {
	
		// loads the tw.prop file from the working directory, if present
		FileInputStream fileInput = null;
		try {
			// read properties file
			File propertiesFile = new File(PROPERTIES_FILE_NAME);
			if (propertiesFile.exists()) {
				fileInput = new FileInputStream(propertiesFile);
				Properties properties = new Properties();
				properties.load(fileInput);
				
				// obtain the number of working copies to keep
				Object countValue = properties.get(KEEP_COUNT_KEY);
				if (countValue != null) {
					// A non-numeric value throws, and the catch falls back to the default count.
					keepCount = Integer.parseInt(countValue.toString().trim());
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
			keepCount = DEFAULT_KEEP_COUNT;
		} finally {
			try {
				if (fileInput != null) {
					fileInput.close();
				}
			} catch (IOException e) {
				Logger.logException(e);
			}
		}
	}
	
	
	private File backupFile;
	
	private int revision;
	RemoteItem workingCopy;

	
	public WorkingCopyBackup() {
	}

	
	/**
	 * Returns false without a backup when the item, its local path or the file is missing;
	 * workingCopy is set even then.
	 */
	public boolean backupWorkingCopy(RemoteItem item) {
		workingCopy = item;
		if (item == null) {
			return false;
		}
		revision = item.getRevisionNumber();
		String workingFilePath = item.getLocalPath();
		if(workingFilePath == null) {
			return false;
		}
		File workingFile = new File(workingFilePath);
		if (workingFile.exists() == false) {
			return false;
		}
		File backupLocation = new File(workingFile.getParent(), BACKUP_DIR_NAME);
		backupLocation.mkdirs();
		// The temp name is fixed, so a leftover temp file is deleted first; if it cannot be
		// deleted the backup is refused.
		File tmpFile = new File(backupLocation, TEMP_FILE_NAME);
		// 임시파일을 삭제하고
		tmpFile.delete();
		// 삭제할 수 없을 경우
		if(tmpFile.exists()) {
			Logger.warn("pre back up working copy fialied , temp file already exist : "+tmpFile);
			return false;
		}

		FileUtils.copyFile(workingFile, tmpFile);
		if(tmpFile.exists()) {
			backupFile = tmpFile;
			Logger.debug("pre back up working copy : "+backupFile);
			return true;
		}
		return false;
	}


	/**
     * Renames the temporary backup to its final name and removes the backups
     * beyond the keep count.
     */
	public void renameBackup() {
        // Requires a successful backupWorkingCopy first; otherwise backupFile or workingCopy is
        // null and this throws.
        File backupLocation = backupFile.getParentFile();
        
        String backupName = workingCopy.getDisplayName();
        backupName += ".vpp_work";
        // The name holds the revision at backup time and the current revision, e.g.
        // "Model.vpp_work_4_5".
        backupName += "_" + revision;
        backupName += "_" + workingCopy.getRevisionNumber();
        String extraInfo = workingCopy.getSubtitle();
        if (extraInfo != null) {
            backupName += "_" + extraInfo;
        }
        File newBackupFile = new File(backupLocation, backupName);
        boolean rst = backupFile.renameTo(newBackupFile);
		if (rst == true) {
			Logger.debug("post back up working copy : "+newBackupFile);
			// listFiles can return null when the folder cannot be read.
			File[] backupFiles = backupLocation.listFiles(new WorkFileFilter(this));
			
			// remove old backup working copies if there are too many of them
			if (backupFiles.length > keepCount) {

				// After sorting, every file from index keepCount on is deleted; with keepCount 3
				// and 5 files, two are removed.
				Arrays.sort(backupFiles, new FileAgeComparator(this));

				// remove the working copies beyond the keep count
				for (int i = keepCount, n = backupFiles.length; i < n; i++) {
					File oldFile = backupFiles[i];
					Logger.debug("delete file : "+oldFile);
					oldFile.delete();
				}
			}
		}
    }
	
	
	/**
	 * Deletes the temporary backup file, if any.
	 */
	public void deleteBackup() {
		if (backupFile != null) {
			backupFile.delete();
		}
	}
}
