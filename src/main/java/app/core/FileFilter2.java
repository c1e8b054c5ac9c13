package app.core;

import java.io.File;

/**
 * Filter over java.io.File that decides which files are kept.
 */
public interface FileFilter2 {
	/**
	 * @param file
	 * @return true if the file must be included in the result
	 */
	boolean accept(File file);
}
