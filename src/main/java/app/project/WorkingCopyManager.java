package app.project;

import java.io.File;

/**
 * Finds the working copies kept beside a project file: app.sync2.WorkingCopyBackup archives them
 * in the project's "workingcopies" folder as <base name>.vpp_work_<revision>_<flags>[_<alias>].
 */
public class WorkingCopyManager {

	private static final String WORKING_COPIES_DIR = "workingcopies";

	/**
	 * The name of the newest working copy of the project file at projectPath, or null when it has
	 * none.
	 */
	public String getWorkingCopyName(String projectPath) {
		File project = new File(projectPath);
		String baseName = project.getName();
		int dot = baseName.lastIndexOf('.');
		if (dot > 0) {
			baseName = baseName.substring(0, dot);
		}
		final String prefix = baseName + ".vpp_work_";
		File[] copies = new File(project.getAbsoluteFile().getParentFile(), WORKING_COPIES_DIR).listFiles();
		File newest = null;
		if (copies != null) {
			for (File copy : copies) {
				if (copy.getName().startsWith(prefix) && (newest == null || copy.lastModified() > newest.lastModified())) {
					newest = copy;
				}
			}
		}
		return newest == null ? null : newest.getName();
	}
}
