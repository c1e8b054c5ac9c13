package teamwork.uexceler;

import java.io.File;
import java.io.IOException;

import app.project.ProjectState;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.export.ExportedFile;
import teamwork.ui.ProjectItem;

/**
 * Exports the UeXceler data (the user stories and their statuses) that the server keeps for a
 * project into a file of its own (.vux), which the revision export puts beside the revisions.
 */
public class UeXcelerExporter {

	/**
	 * ACTIVE when the project named by its loaded description is held by the manager and the
	 * manager's handler can reach the server; READY otherwise, and nothing is exported then.
	 */
	public static ProjectState loadState(TeamworkManager manager, String project) {
		return manager.isHandlerReady() && findProject(manager, project) != null ? ProjectState.ACTIVE
				: ProjectState.READY;
	}

	/** The exported file, or null when the state is not ACTIVE or the server gives no file. */
	public static ExportedFile export(TeamworkManager manager, ProjectState state, String project) {
		ProjectItem item = findProject(manager, project);
		if (state != ProjectState.ACTIVE || item == null) {
			return null;
		}
		try {
			File file = File.createTempFile("uexceler", ".vux");
			file.deleteOnExit();
			if (manager.getHandler().export(item, file, "vux", -1)) {
				return new ExportedFile(file);
			}
			file.delete();
		} catch (IOException e) {
			Logger.logException(e);
		}
		return null;
	}

	private static ProjectItem findProject(TeamworkManager manager, String project) {
		if (project == null) {
			return null;
		}
		for (ProjectItem item : manager.toProjectArray()) {
			if (project.equals(item.getLoadedDescription())) {
				return item;
			}
		}
		return null;
	}
}
