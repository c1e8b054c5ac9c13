package app.refresh;

import java.awt.Component;

import app.project.Project2;
import app.sync2.TeamworkSession;

/**
 * Reads the workspace's project again from its file, once a teamwork action has written that file
 * (a fresh checkout opened), so what the workbench shows is what the file holds.
 */
public class ProjectRefresher {

	/**
	 * Nothing happens without a project, for a project of no file, or while the workspace holds
	 * changes that are not saved, which a reload would lose. The component is repainted after.
	 */
	public static void refresh(TeamworkSession workspace, Project2 project, Component component) {
		if (project == null || workspace.isDirty()) {
			return;
		}
		String path = workspace.getFilePath(project);
		if (path == null) {
			return;
		}
		workspace.open(path, true);
		if (component != null) {
			component.repaint();
		}
	}
}
