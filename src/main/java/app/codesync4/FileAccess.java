package app.codesync4;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides access to the file system.
 */
public interface FileAccess {

	static final String JAVA_EXT = ".java";

	/**
	 * Shared arrays; changing an element affects every user.
	 */
	static final String[] JAVA_EXTS = new String[] { JAVA_EXT };

	static final String CPP_EXT = ".cpp";

	static final String H_EXT = ".h";

	static final String HH_EXT = ".hh";

	static final String HPP_EXT = ".hpp";

	/**
	 * Headers only; ".cpp" is the generated output extension, not a source filter.
	 */
	static final String[] HEADER_EXTS = new String[] { H_EXT, HH_EXT, HPP_EXT };

	/**
	 *
	 * Returns the paths of the files with an accepted extension below the roots of this source.
	 * 
	 * @return the paths of the matching files
	 */
	String[] listFiles();

	/**
	 * Opens a input stream for the file with the given file path
	 * 
	 * @param filePath the file path
	 * 
	 * @return the input stream of the file or null if the file could not be found or read
	 * @throws CodeSyncException if any exception occurs when trying to open the file
	 */
	InputStream openInput(String filePath) throws CodeSyncException;

	/**
	 * Opens a output stream for the file with the given file path
	 * 
	 * @param filePath the file path
	 * 
	 * @return the output stream of the file
	 * @throws CodeSyncException if any exception occurs when trying to open the file
	 */
	OutputStream openOutput(String filePath) throws CodeSyncException;

	/**
	 * Deletes the file with the given file path
	 * 
	 * @param filePath the file path
	 * 
	 * @return true if the file could be deleted, false otherwise
	 * @throws CodeSyncException if any exception occurs when trying to delete the file
	 */
	boolean deleteFile(String filePath) throws CodeSyncException;

	/**
	 * Returns the primary root of this file system.
	 *
	 * @return the primary root of this file system
	 */
	String getPrimaryRoot();
}
