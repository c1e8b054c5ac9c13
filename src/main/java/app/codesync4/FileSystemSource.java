package app.codesync4;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Local file system roundtripping source.
 */
public class FileSystemSource implements FileAccess {

	/**
	 * The file system roots, may be null if no roots are set.
	 */
	protected String[] roots;

	/**
	 * The accepted file extensions.
	 */
	private final String[] extensions;

	/**
	 * Constructs a new file system source with the given roots and extensions.
	 *
	 * @param roots the file system roots, may be null, in which case {@code collectFiles} will throw an exception
	 * @param extensions the accepted file extensions
	 */
	public FileSystemSource(String[] roots, String[] extensions) {
		super();
		this.roots = roots;
		this.extensions = extensions;
	}

	/**
	 * Returns the paths of the readable files with an accepted extension below the roots.
	 * 
	 * @return the paths of the matching files below the roots
	 */
	public String[] listFiles() {
		ArrayList<String> files = new ArrayList<String>();
		// roots must be set; null roots throw a NullPointerException here.
		collectFiles(roots, files);
		return files.toArray(new String[files.size()]);
	}

	/**
	 * Collects all matching files recursively in a directory tree.
	 * 
	 * @param rootDirPaths the root paths
	 * @param collector the collector
	 * 
	 */
	private void collectFiles(String[] rootDirPaths, ArrayList collector) {
		for (int i = 0; i < rootDirPaths.length; i++) {
			String rootDirPath = rootDirPaths[i];
			File[] files = new File(rootDirPath).listFiles();
			// Unreadable or missing directories are skipped quietly.
			int fileCount = (files != null) ? files.length : 0;
			for (int j = 0; j < fileCount; j++) {
				File file = files[j];
				if (matchesExtension(file)) {
					// Paths are built from the root string as given, not canonicalized.
					collector.add(rootDirPath + File.separator + file.getName());
				} else if (file.isDirectory()) {
					collectFiles(new String[] { rootDirPath + File.separator + file.getName() }, collector);
				}
			}// for
		}// for
	}// method

	private boolean matchesExtension(File file) {
		if (file.canRead() && file.isFile()) {
			for (int i = 0; i < extensions.length; i++) {
				// Unlike FolderNode, this match is case-sensitive.
				if (file.getName().endsWith(extensions[i])) {
					return true;
				}// if
			}// for
		}// if
		return false;
	}// method

	public String getPrimaryRoot() {
		// Throws when roots is null or empty.
		return roots[0];
	}// method

	public InputStream openInput(String filePath) throws CodeSyncException {
		File file = new File(filePath);
		if (file.exists() && file.canRead() && file.isFile()) {
			InputStream in = null;
			try {
				in = new FileInputStream(filePath);
			} catch (Throwable t) {
				throw new CodeSyncException(t);
			}// try-catch
			return in;
		}// if
		// null means missing or unreadable; only a failure while opening throws.
		return null;
	}

	public OutputStream openOutput(String filePath) throws CodeSyncException {
		File file = new File(filePath);
		// getParentFile is null for a bare file name, which throws here. A failed mkdirs shows up
		// as an exception on open.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}// if
		OutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
		} catch (Throwable t) {
			throw new CodeSyncException(t);
		}// try-catch
		return out;
	}// method

	public boolean deleteFile(String filePath) throws CodeSyncException {
		File file = new File(filePath);
		// false when the file is absent or cannot be deleted; this never throws.
		return file.delete();
	}// method

}
