package app.core;

/**
 * Holds include, exclude and extension patterns as given.
 */
public class FileSpec {
	private String[] excludes;

	private String[] extensions;

	private String[] includes;

	/**
	 * C'tor
	 * 
	 * @param inc
	 * @param exc
	 * @param it
	 */
	public FileSpec(String[] inc, String[] exc, String[] it) {
		// The arrays are stored by reference, so changes the caller makes later show through here.
		excludes = exc;
		extensions = it;
		includes = inc;
	}

	/**
	 * Return include folder file specified
	 * 
	 * @return
	 */
	public String[] getIncludes() {
		// May be null when the caller passed null.
		return includes;
	}

	/**
	 * Return valid extensions to accept for this FileSpec
	 * 
	 * @return
	 */
	public String[] getExtensions() {
		return extensions;
	}

	/**
	 * Return the file(s) fields to exclude from valid extensions
	 * 
	 * @return
	 */
	public String[] getExcludes() {
		return excludes;
	}

}
