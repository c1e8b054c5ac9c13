package app.sync2;

import java.awt.Component;
import java.io.File;

import app.host.DialogHost;
import app.host.ModelBinding;
import app.project.Project2;
import app.project.WorkspaceProject;
import teamwork.ui.ProjectItem;
import teamwork.ui.RefreshOptions;

/**
 * The local side of a team work session: the project open in the application and its files on
 * disk. The application that opens projects hands it to TeamworkManager.
 */
public interface TeamworkSession extends DialogHost {

	WorkspaceProject getWorkspace();

	Project2 getModel();

	Project2 getCurrentProject();

	String getName();

	String getDirectory();

	String getRootDirectory();

	String getInstallDir();

	String getVcsUrl();

	File getProjectFile();

	String getProjectPath();

	String getProjectPath(Project2 project);

	/** Where the project of that id and name is kept in the working directory. */
	String getProjectPath(String projectId, String projectName);

	String getFilePath(Project2 project);

	String getRelativePath(Project2 project);

	ProjectItem resolveProject(String path);

	RefreshOptions getStatusOptions();

	boolean isOpen();

	boolean isDirty();

	boolean isStrictCheck();

	boolean allowsMultiSelect();

	boolean supportsCheckout();

	boolean canOpen(String path);

	boolean hasProject(String path);

	boolean hasPendingChanges(String path);

	boolean isTracked(String path);

	String lookupText(String label, String remoteName);

	void prepare();

	void open(String path, boolean reload);

	void openFile(String path);

	void openProject(String path);

	void addFile(String path);

	void applyChangesIn(String path, ModelBinding[] mappings, Component parent);

	void beginTransaction();

	void endTransaction();

	void save();

	void close();

	void setModified(boolean modified);

	void setLocalPath(String path);

	void setLocked(int lock);

	void setProgress(int progress);

	boolean isProjectOpened(String path);

	boolean isProjectModified();

	boolean isBatchModeEnabled();

	void discardChanges();

	/** The project's state against the server (ServerSessionInfo's status constants). */
	void setState(short state);

	/** The workspace project, whose flags tell whether it is in step with the server. */
	default WorkspaceProject getWorkspaceModel() {
		return getWorkspace();
	}

	/** Saves the open project before another revision replaces it. */
	default void saveSession() {
		save();
	}

	/** The project open in the session. */
	default Project2 getProject2() {
		return getCurrentProject();
	}
}
