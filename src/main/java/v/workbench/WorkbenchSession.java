package v.workbench;

import java.awt.Component;
import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;

import app.host.ModelBinding;
import app.project.Project2;
import app.project.WorkspaceProject;
import app.sync2.TeamworkManager;
import app.sync2.TeamworkSession;
import app.teamwork3.ServerSessionInfo;
import app.util.Logger;
import teamwork.ui.ProjectItem;
import teamwork.ui.RefreshOptions;

/**
 * The workbench's local side of team work, which it hands its TeamworkManager: the project that the
 * workbench's project host holds, its file and modified flag, and the server url of the manager's
 * login. What the workbench does not have (a working directory of checked-out projects, locks,
 * transactions) answers as an empty session would.
 */
public class WorkbenchSession implements TeamworkSession {

	/** The manager the session was handed to, whose login it reads. */
	private TeamworkManager manager;

	/**
	 * A teamwork manager over a new session of the workbench's project, its dialogs over the parent;
	 * it logs in to the team server through the team server's client (app.teamwork3.AppContext).
	 */
	static TeamworkManager createManager(Component parent) {
		WorkbenchSession session = new WorkbenchSession();
		session.manager = new TeamworkManager(session, parent);
		session.manager.setHandler(new app.teamwork3.AppContext(session.manager));
		return session.manager;
	}

	public WorkspaceProject getWorkspace() {
		Project2 project = getProject();
		return project instanceof WorkspaceProject ? (WorkspaceProject) project : null;
	}

	public Project2 getModel() {
		return getProject();
	}

	public Project2 getCurrentProject() {
		return getProject();
	}

	/** The project the workbench's project host holds, or null before the workbench has one. */
	public Project2 getProject() {
		v.project.ProjectHost host = WorkbenchStarter.getHost();
		return host == null ? null : host.getProject();
	}

	public String getName() {
		return getProjectName(getProject());
	}

	public String getDirectory() {
		File file = getProjectFile();
		return file == null ? null : file.getParent();
	}

	public String getRootDirectory() {
		return getDirectory();
	}

	public String getInstallDir() {
		return System.getProperty("user.dir");
	}

	/** The server url of the manager's login, once it logged in. */
	public String getVcsUrl() {
		ServerSessionInfo details = manager.getSessionDetails();
		return details == null ? null : details.getServerUrl();
	}

	public File getProjectFile() {
		Project2 project = getProject();
		return project == null ? null : project.getFile();
	}

	public String getProjectPath() {
		return getProjectPath(getProject());
	}

	public String getProjectPath(Project2 project) {
		return project == null || project.getFile() == null ? null : project.getFile().getPath();
	}

	public String getProjectPath(String projectId, String projectName) {
		return null;
	}

	public String getFilePath(Project2 project) {
		return getProjectPath(project);
	}

	public String getRelativePath(Project2 project) {
		return project == null || project.getFile() == null ? null : project.getFile().getName();
	}

	public ProjectItem resolveProject(String path) {
		return null;
	}

	public RefreshOptions getStatusOptions() {
		return new RefreshOptions(false, false, false);
	}

	public boolean isOpen() {
		Project2 project = getProject();
		return project != null && project.isOpen();
	}

	public boolean isDirty() {
		Project2 project = getProject();
		return project != null && project.isModified();
	}

	public boolean isStrictCheck() {
		return false;
	}

	public boolean allowsMultiSelect() {
		return false;
	}

	public boolean supportsCheckout() {
		return false;
	}

	public boolean canOpen(String path) {
		return new File(path).isFile();
	}

	public boolean hasProject(String path) {
		return path != null && path.equals(getProjectPath());
	}

	public boolean hasPendingChanges(String path) {
		return hasProject(path) && isDirty();
	}

	public boolean isTracked(String path) {
		return false;
	}

	public String lookupText(String label, String remoteName) {
		return label;
	}

	public void prepare() {
	}

	public void open(String path, boolean reload) {
		openProject(path);
	}

	public void openFile(String path) {
		openProject(path);
	}

	public void openProject(String path) {
		WorkbenchStarter.getHost().openProject(path, true);
	}

	public void addFile(String path) {
	}

	public void applyChangesIn(String path, ModelBinding[] mappings, Component parent) {
	}

	public void beginTransaction() {
	}

	public void endTransaction() {
	}

	public void save() {
		getProject().save(null);
	}

	public void close() {
		getProject().closeProject();
	}

	public void setModified(boolean modified) {
		getProject().markChanged(modified);
	}

	public void setLocalPath(String path) {
	}

	public void setLocked(int lock) {
	}

	public void setProgress(int progress) {
	}

	public boolean isProjectOpened(String path) {
		return hasProject(path);
	}

	public boolean isProjectModified() {
		return isDirty();
	}

	public boolean isBatchModeEnabled() {
		return false;
	}

	public void discardChanges() {
	}

	public void setState(short state) {
	}

	// --- the host of the session's dialogs: the workbench's window ---

	public void initialize() {
	}

	public void shutdown() {
	}

	public String getProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	public boolean isReady() {
		return getProject() != null;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean contains(String name) {
		return false;
	}

	public void showMessage(String message) {
		JOptionPane.showMessageDialog(getWindow(), message);
	}

	public void setFlag(String name, boolean value) {
	}

	public void showBindings(String title, ModelBinding[] bindings) {
	}

	public void showBindings(String title, ModelBinding[] bindings, Component parent) {
	}

	public void setStatus(int status) {
	}

	public void refresh() {
	}

	public Window getWindow() {
		return WorkbenchStarter.getWindow();
	}

	public void update() {
	}

	public String getTitle() {
		return WorkbenchStarter.getWindow().getTitle();
	}

	public String getVersion() {
		return null;
	}

	public String getHomePath() {
		return System.getProperty("user.home");
	}

	public boolean confirm(Component parent, String message) {
		return JOptionPane.showConfirmDialog(parent, message, getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public String getWorkspacePath() {
		return getDirectory();
	}

	public boolean isModified() {
		return isDirty();
	}

	public String getProjectName(Project2 project) {
		return project == null ? null : project.getName();
	}

	public void setStatusText(String text) {
	}

	public boolean isConnected() {
		return manager.getConnection() != null;
	}

	public boolean isLoggedIn() {
		return isConnected();
	}

	public String getLoginName() {
		ServerSessionInfo details = manager.getSessionDetails();
		return details == null ? null : details.getUserName();
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isBusy() {
		return false;
	}

	public boolean isInteractive() {
		return true;
	}

	public void logInfo(String message) {
		Logger.info(message);
	}

	public void logError(String message) {
		Logger.error(message);
	}

	public void setBusy(boolean busy) {
	}

	public void dispose() {
	}
}
