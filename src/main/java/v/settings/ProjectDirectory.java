/*
 * Singleton holding an optional project path; until setPath stores a non-null value, getPath asks
 * WorkspaceLock to resolve one on each call.
 */
package v.settings;

import app.workspace.WorkspaceLock;

public class ProjectDirectory {

	private static ProjectDirectory instance = new ProjectDirectory();

	public static ProjectDirectory getInstance() {
		return instance;
	}

	private String path;

	public String getPath() {
		if (path == null) {
			return WorkspaceLock.getInstance().resolvePath(true);
		}
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
