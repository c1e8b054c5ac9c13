package app.checkout;

/**
 * Path-based operations on a project view, and the host program's project operations that the
 * teamwork client calls back.
 */
public interface ProjectOperations {

	public void selectFile(String filePath);
	public void refresh();
	public boolean isReady();
	public void clear();
	public boolean isFileSelectable(String filePath);
	public boolean isFileManaged(String filePath);	
	public boolean flush();
	public boolean isFileOpen(String filePath);

	/** Saves the open project; false when it was not saved. */
	public boolean saveProject();
	public void openProject(String filePath);
	/** Opens a project checked out from the server at the path. */
	public void openServerProject(String filePath);
	/** Drops the open project's unsaved changes. */
	public void discardChanges();
	public void closeProject();
	public void closeActiveProject();
	public boolean isProjectModified(String filePath);
	/** The project at the path is one the host opened from the server. */
	public boolean isServerProject(String filePath);
	
}
