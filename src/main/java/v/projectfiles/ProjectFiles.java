/*
 * Abstracts a project's file operations: copying into or deleting from packages, resolving the
 * source location and adding libraries.
 */
package v.projectfiles;

import java.io.File;

public interface ProjectFiles {
	Object getHandle();

	public String getName();

	void deleteFromPackage(String packageName, File file);

	File toSourceFile(Object handle);

	void copyToSource(String packageName, File file);

	void copyToLibrary(String packageName, File file);

	public void addLibrary(File file);
}
