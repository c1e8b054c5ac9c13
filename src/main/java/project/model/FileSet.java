package project.model;

/**
 * Describes how to model a named set of files.
 */
public interface FileSet
{
/**
 * Answers the name of this file set.
 * @return The name.
 */
	public String getName();
	
/**
 * Answers the list of paths to be included in this set, if any.
 * @return The include paths.
 */
	public String[] getIncludePaths();
	
/**
 * Answers the list of paths to be excluded from this set, if any.
 * @return The excluded paths.
 */
	public String[] getExcludePaths();
	
/**
 * Answers the list of paths which _should_ exist for this file set, if any.
 * @return The required paths
 */
	public String[] getRequiredFiles();
	
/**
 * Releases the attributes of this file set.
 */
	public void release();
	
	/**
	 * Disabled file sets are the ones ProjectTypeRegistry.loadProject copies into the project
	 * settings.
	 */
	public boolean isEnabled();

	/** A library keeps its class paths as the include paths (see ProjectFileReader). */
	default String[] getClassPaths() { return getIncludePaths(); }

	/** A library keeps its source paths as the exclude paths. */
	default String[] getSourcePaths() { return getExcludePaths(); }

	/** A library keeps its documentation paths as the required files. */
	default String[] getDocumentationPaths() { return getRequiredFiles(); }
}
