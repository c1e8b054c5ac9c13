package app.codesync3;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;

import app.background.jobs.ModelJob;
import app.diagram.editor.FileModelEditor;
import app.project.Project2;

/**
 * Runs after a project was asked to open without a callback of its own: the editor manager follows
 * the opened model, the page gets the project, the actions are updated and the open diagram
 * editors reload their contents. With no model (the open failed) only the actions are updated.
 */
public class ProjectLoadedJob extends ModelJob {
	private final IProject project;

	public ProjectLoadedJob(IProject project) {
		this.project = project;
	}

	public boolean isReady() {
		return true;
	}

	public void run() {
		VPSDEECPlugin plugin = VPSDEECPlugin.getDefault();
		Project2 model = getModel();
		if (model != null) {
			plugin.getWorkspaceController().refresh(model);
			if (plugin.getPageContentBuilder() != null) {
				plugin.getPageContentBuilder().initProject(project, model);
			}
			FileModelEditor[] editors = plugin.getWorkspaceController().getOpenEditors();
			for (int i = 0; i < editors.length; i++) {
				editors[i].refresh();
			}
		}
		if (plugin.getActionManager() != null) {
			plugin.getActionManager().onModelChanged(model);
		}
	}
}
