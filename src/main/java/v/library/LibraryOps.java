package v.library;

import java.io.File;

public interface LibraryOps {

	public File getSourceRootFile( Object project);
	// Deletes a copied file from its package folder within the source root
	public abstract void deleteFromSourceRoot(String packageName, File sourceRoot);
	public String getProjectName();
	public abstract Object getProject();
	/**
	 * Copies the given file or directory under the package path inside the first source root.
	 */
	public abstract void copyToSourceRoot(String packageName, File sourceRoot);
	public abstract void copyIntoSourceRoot(String packageName, File sourceRoot);
	public abstract void installLibrary( File libFile);
}
