package app.ui.eclipse;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.eclipse.integration.ErrorLog;

/**
 * Use this communicate with the internals of the ProjectSelectDialog, so that
 * it can execute Runnables, and get related information.
 * 
 */
public class ProjectSelector {

	/**
	 * Instance.
	 */
	private static ProjectSelector instance = null;

	/**
	 * Current button/selection state.
	 */
	static int selectionState = -1;

	/**
	 * Selected project.
	 */
	String projectName = "";

	/**
	 * Use this to get the current instance of {@linkplain ProjectSelector}.
	 * 
	 * @return Current single pattern for manager.
	 */
	public static ProjectSelector getInstance() {
		if (instance == null) {
			instance = new ProjectSelector();
		}

		return instance;
	}

	/**
	 * True only when the last press was OK.
	 */
	public boolean isAccepted() {

		if (selectionState == Dialog.OK) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when no project was chosen or no workspace project has that name.
	 */
	public IJavaProject getJavaProject() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		IJavaProject iPro = null;
		String name = this.projectName;
		if (!name.equals("")) {
			for (IProject project : projects) {
				if (project.getName().equals(name)) {
					iPro = JavaCore.create(project);
					break;
				}
			}
		}
		return iPro;
	}

	public int getSelectionState() {
		return this.selectionState;
	}

	/**
	 * Needs the UI thread: Display.getCurrent() is null on any other thread, and the resulting
	 * exception is only logged.
	 */
	public void showProjectChooser(String[] projectLists) {
		try {
			String[] projects = projectLists;
			selectionState = -1;
			this.projectName = "";
			Display display = Display.getCurrent();
			Shell shell = new Shell(display);
			display.syncExec(new ProjectChooserRunnable(this, shell, projects));
			shell.dispose();
		} catch (Exception e) {
			ErrorLog.log("2" + e);
		}
	}
}
