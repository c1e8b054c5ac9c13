package app.teamwork2;

import java.io.File;

import app.settings2.WorkspaceManager;

/**
 * Locates the design-pattern repository under the workspace directory.
 */
public class DesignPatternRepo {
	public static final String REPO_DIR_NAME = "vp_design_pattern_repo";

	/**
	 * Query the file of the Repository's root directory.
	 * 
	 * @return the file ,it's root directory
	 */
	public static File getDirectory() {
		return getRepoDir();
	}

	public static File getRepoDir() {
		return new File(WorkspaceManager.getWorkspaceDir(),
				REPO_DIR_NAME);
	}
}
