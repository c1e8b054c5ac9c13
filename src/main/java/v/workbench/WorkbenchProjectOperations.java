package v.workbench;

import app.checkout.ProjectOperations;
import app.project.Project2;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The workbench's project operations that the teamwork client calls back: the workbench holds one
 * project, so a path is "open" where it names that project's file; opening, saving and closing go
 * through the workbench's own commands.
 */
class WorkbenchProjectOperations implements ProjectOperations {

	private final WorkbenchActions actions;
	/** The paths opened as projects checked out from the server. */
	private final Set<String> serverProjects = new HashSet<String>();

	WorkbenchProjectOperations(WorkbenchActions actions) {
		this.actions = actions;
	}

	/** The workbench shows its one project and has no file view to select in. */
	public void selectFile(String filePath) {
	}

	public void refresh() {
		actions.refresh();
	}

	public boolean isReady() {
		return actions.getProject() != null;
	}

	public void clear() {
	}

	public boolean isFileSelectable(String filePath) {
		return isFileOpen(filePath);
	}

	public boolean isFileManaged(String filePath) {
		return isFileOpen(filePath);
	}

	public boolean flush() {
		return saveProject();
	}

	public boolean isFileOpen(String filePath) {
		Project2 project = actions.getProject();
		File file = project == null ? null : project.getFile();
		return file != null && filePath != null && file.getAbsoluteFile().equals(new File(filePath).getAbsoluteFile());
	}

	/** Saves the open project; with none open (a merge closes it to write its file) there is nothing to save. */
	public boolean saveProject() {
		Project2 project = actions.getProject();
		return project == null || project.getFile() != null && actions.save(project.getFile());
	}

	public void openProject(String filePath) {
		actions.open(filePath);
	}

	public void openServerProject(String filePath) {
		if (actions.open(filePath)) {
			serverProjects.add(new File(filePath).getAbsolutePath());
		}
	}

	/** Reads the open project's file again, so its unsaved changes are dropped. */
	public void discardChanges() {
		Project2 project = actions.getProject();
		if (project != null && project.getFile() != null) {
			actions.open(project.getFile().getPath());
		}
	}

	public void closeProject() {
		Project2 project = actions.getProject();
		if (project != null) {
			project.closeProject();
		}
	}

	public void closeActiveProject() {
		closeProject();
	}

	public boolean isProjectModified(String filePath) {
		return isFileOpen(filePath) && actions.getProject().isModified();
	}

	public boolean isServerProject(String filePath) {
		return filePath != null && serverProjects.contains(new File(filePath).getAbsolutePath());
	}
}
