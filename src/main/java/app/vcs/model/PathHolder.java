/*
 * Mutable holder for a single path string.
 */
package app.vcs.model;

public class PathHolder {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
