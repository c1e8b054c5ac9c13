/*
 * Declares setters for a name and a path, plus a loaded-state query.
 */
package app.filetree2;

public interface Nameable {

	void setName(String name);

	boolean isLoaded();

	void setPath(String path);
}
