package v.project;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.document.SegmentDocumentListener;
import app.project.Project2;
import app.util.Logger;

/**
 * Holds the one project that a program without the workbench's window works on: it makes a new
 * project or opens a project file, closing the one it held, and hands its listeners each project
 * it takes up.
 */
public class ProjectHost {

	private final int mode;
	private final Component parent;
	private final List<ProjectHostListener> listeners = new ArrayList<ProjectHostListener>();
	private Project2 project;

	/**
	 * @param mode the mode the host runs in (1 in debug starts); logged with each project taken up
	 * @param parent the window that dialogs of the projects belong to, or null for none
	 */
	public ProjectHost(int mode, Component parent) {
		this.mode = mode;
		this.parent = parent;
	}

	public void addListener(ProjectHostListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
			if (project != null) {
				project.addProjectListener(listener);
			}
		}
	}

	/**
	 * Closes the project held and makes a new, untitled one ready for editing.
	 *
	 * @param interactive whether the project may show dialogs
	 */
	public void newProject(boolean interactive) {
		Project2 created = new Project2();
		created.setShowingDialogs(interactive && parent != null);
		created.initialize();
		takeUp(created);
	}

	/**
	 * Opens the project file at the path; the project held is closed only when the file was read.
	 *
	 * @param interactive whether the project may show dialogs
	 * @return false, with the held project kept, when the path names no project file
	 */
	public boolean openProject(String path, boolean interactive) {
		Project2 opened = new Project2();
		opened.setShowingDialogs(interactive && parent != null);
		SegmentDocumentListener task = new SegmentDocumentListener(opened, new File(path), null);
		task.setInteractive(interactive);
		task.load();
		if (!task.isLoaded()) {
			Logger.error("Not a project file: " + path);
			return false;
		}
		takeUp(opened);
		return true;
	}

	public Project2 getProject() {
		return project;
	}

	/** The project was closed from elsewhere: the host holds none. */
	void projectClosed(Project2 closed) {
		if (project == closed) {
			project = null;
		}
	}

	private void takeUp(Project2 next) {
		Project2 previous = project;
		project = next;
		if (previous != null && previous.isOpen()) {
			previous.closeProject();
		}
		for (ProjectHostListener listener : listeners) {
			next.addProjectListener(listener);
			listener.projectOpened(next);
		}
		Logger.debug("Project host (mode " + mode + "): " + (next.getFile() == null ? "new project" : next.getFile().getPath()));
	}
}
