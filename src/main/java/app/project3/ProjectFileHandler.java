package app.project3;

import java.io.File;

/**
 * This interface encapsulates the access to the Java source files
 * of the current Java project.
 */
public interface ProjectFileHandler
{
	/**
	 * Returns the current Java project. The returned object usually
	 * has to be converted to some Eclipse Java model object.
	 */
	public Object getProject5();

	/**
	 * Returns the source root in the form that is used in the
	 * file handler implementations.
	 */
	public String getSourceRoot();

	/**
	 * Deletes the source file (sourceFile) by a file handler implementation
	 * in a package with name 'packageName'
	 */
	public void deleteFileFromPackage(String packageName, File sourceFile);

	/**
	 * Returns the file that corresponds to the selectedElement.
	 */
	public File getSourceFile(Object selectedElement);

	/**
	 * Inserts the file in a package with name 'packageName'
	 * into the source root.
	 */
	public void writeFileToPackage(String packageName, File sourceFile);

	/**
	 * Copies the file in a package with name 'packageName'
	 * into the source root.
	 */
	public void copyFileToPackage(String packageName, File sourceFile);



}
