/*
 * Runs an SVN cleanup on a selected project's working directory and reports the outcome as a
 * status item.
 */
package app.svn3;

import java.io.File;

import app.model8.BaseItem;
import teamwork.ui.ProjectItem;

public class ProjectStatusChecker{

	private final SvnPlugin plugin;

	public ProjectStatusChecker(SvnPlugin plugin){
		this.plugin = plugin;
	}
	
	public BaseItem checkProjectStatus(ProjectItem project) {
		BaseItem status = new BaseItem();
		if (!project.isSelected()) {
			status.setLabel("Project does not check out yet.");
			return status;
		}
		File file = new File(project.getLocalPath());
		File workingDir = plugin.getWorkingDir(file);
		String error = plugin.getSvnClient().cleanup(workingDir.getAbsolutePath());
		// A null or blank reply from cleanup counts as success; any other text becomes the label,
		// and enabled is not set.
		if (error == null || error.trim().equals("")){
			status.setEnabled(true);
		}else {
			status.setLabel(error);
		}
		return status;
	}

}
