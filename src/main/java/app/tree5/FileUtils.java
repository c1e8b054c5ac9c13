package app.tree5;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.archive.Entry;

/**
 * File helpers of the team work and project code; the work is handed on to java.nio.
 * Callers use one operation under several names: each name is written, with one body behind them.
 */
public class FileUtils {

	/**
	 * Copies the file, creating the target's folders; a folder is copied with all it holds. Its
	 * callers handle no checked exception: a copy that fails throws UncheckedIOException.
	 */
	public static void copyFile(File source, File target) {
		if (source.isDirectory()) {
			copyDirectory(source, target);
			return;
		}
		File parent = target.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void copy(File source, File target) {
		copyFile(source, target);
	}

	/** Copies the file as copyFile does and returns the copy's checksum. */
	public static String copyAndHash(File source, File target) {
		copyFile(source, target);
		try {
			return app.util.Checksums.computeChecksum(target);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void copyFileWithoutFilter(File source, File target) {
		copyFile(source, target);
	}

	public static void copyDirectory(File source, File target) {
		target.mkdirs();
		File[] children = source.listFiles();
		if (children != null) {
			for (File child : children) {
				copyFile(child, new File(target, child.getName()));
			}
		}
	}

	/** Copies all that is left in the stream to out; neither stream is closed (a zip stream goes on to its next entry). */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
		out.flush();
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		copyStream(in, out);
	}

	/** Writes what is left in the stream to the file, which is replaced; the stream stays open. */
	public static void copyToFile(InputStream in, File target) throws IOException {
		File parent = target.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try (OutputStream out = Files.newOutputStream(target.toPath())) {
			copyStream(in, out);
		}
	}

	public static void copy(InputStream in, File target) throws IOException {
		copyToFile(in, target);
	}

	/** Writes the file's bytes to out, which stays open. */
	public static void copyFileTo(File source, OutputStream out) throws IOException {
		Files.copy(source.toPath(), out);
		out.flush();
	}

	/** Copies one project archive entry's content into another. */
	public static void copyBetweenResources(Entry from, Entry to) throws Exception {
		try (InputStream in = from.openInputStream(); OutputStream out = to.openOutputStreamDefault()) {
			copyStream(in, out);
		}
	}

	/** Copies one project file's content over another's. */
	public static void copyBetweenHandles(app.project.ProjectFile from, app.project.ProjectFile to) throws IOException {
		try (InputStream in = from.openInputStream(); OutputStream out = to.openOutputStream()) {
			copyStream(in, out);
		}
	}

	public static void copyEntry(Entry from, Entry to) throws Exception {
		copyBetweenResources(from, to);
	}

	/** Moves the file, copying and deleting it where a rename can't be made. */
	public static boolean moveFile(File source, File target) {
		try {
			Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Creates a new empty folder in the system's temp folder, its name starting with prefix. Its
	 * callers handle no checked exception: a folder that can't be made throws UncheckedIOException.
	 */
	public static File createTempDirectory(String prefix) {
		try {
			return Files.createTempDirectory(prefix).toFile();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static File createTempDir(String prefix) {
		return createTempDirectory(prefix);
	}

	public static File getTempDir(String prefix) {
		return createTempDirectory(prefix);
	}

	/** A new temp folder with the prefix. */
	public static File createTempFile(String prefix) {
		return createTempFile(prefix, true);
	}

	/** A new temp folder, or, when create is false, a new temp path that nothing holds yet, for the caller to make. */
	public static File createTempFile(String prefix, boolean create) {
		File folder = createTempDirectory(prefix);
		if (!create) {
			folder.delete();
		}
		return folder;
	}

	/**
	 * A file in the same folder as the given one that does not exist yet: name.tmp, then name.tmp0,
	 * name.tmp1 and so on. Nothing is created.
	 */
	public static File siblingTempFile(File file) {
		File dir = file.getAbsoluteFile().getParentFile();
		String prefix = file.getName() + ".tmp";
		File candidate = new File(dir, prefix);
		for (int count = 0; candidate.exists(); count++) {
			candidate = new File(dir, prefix + count);
		}
		return candidate;
	}

	/** A new empty temp file to copy the given file into before it changes. */
	public static File createBackup(File file) {
		return createTempFileFor(file);
	}

	/** A new empty temp file named after the given file, with its extension. */
	public static File createTempFileFor(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String suffix = dot > 0 ? name.substring(dot) : null;
		try {
			return Files.createTempFile(base.length() < 3 ? base + "___" : base, suffix).toFile();
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/**
	 * Deletes the file or folder with all it holds that the filter accepts (null accepts all);
	 * a folder that still holds files stays.
	 */
	public static boolean deleteRecursively(File file, FileFilter filter) {
		if (file == null) {
			return false;
		}
		deleteChildren(file, filter);
		if (filter == null || filter.accept(file)) {
			return file.delete() || !file.exists();
		}
		return false;
	}

	public static boolean deleteRecursively(File file) {
		return deleteRecursively(file, null);
	}

	public static boolean delete(File file, FileFilter filter) {
		return deleteRecursively(file, filter);
	}

	public static boolean delete(File file) {
		return deleteRecursively(file, null);
	}

	public static boolean deleteDirectory(File file) {
		return deleteRecursively(file, null);
	}

	public static boolean deleteDirectory(File file, FileFilter filter) {
		return deleteRecursively(file, filter);
	}

	/** Deletes what the folder holds and the filter accepts; the folder stays. */
	public static void deleteChildren(File folder, FileFilter filter) {
		File[] children = folder.isDirectory() ? folder.listFiles(filter) : null;
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child, filter);
			}
		}
	}

	/** Marks the file or folder and all it holds for deletion when the program ends. */
	public static void deleteOnExitRecursively(File file) {
		if (file == null) {
			return;
		}
		// A folder is deleted only once it is empty, and deleteOnExit deletes in reverse order.
		file.deleteOnExit();
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteOnExitRecursively(child);
			}
		}
	}

	public static File[] listAllFiles(File folder, boolean withFolders) {
		List<File> result = new ArrayList<File>();
		collect(folder, withFolders, result);
		return result.toArray(new File[0]);
	}

	private static void collect(File folder, boolean withFolders, List<File> result) {
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					if (withFolders) {
						result.add(child);
					}
					collect(child, withFolders, result);
				} else {
					result.add(child);
				}
			}
		}
	}

	public static String getCanonicalPathOrAbsolute(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			return file.getAbsolutePath();
		}
	}

	public static String getCanonicalPath(File file) {
		return getCanonicalPathOrAbsolute(file);
	}

	public static boolean isSameFile(File file1, File file2) {
		return file1 != null && file2 != null
				&& getCanonicalPathOrAbsolute(file1).equals(getCanonicalPathOrAbsolute(file2));
	}

	public static boolean isSameFilePath(String path1, String path2) {
		return path1 != null && path2 != null && isSameFile(new File(path1), new File(path2));
	}

	/** True when ancestor is the file itself or one of the folders that hold it. */
	public static boolean isAncestorOf(File ancestor, File file) {
		String root = getCanonicalPathOrAbsolute(ancestor);
		for (File f = new File(getCanonicalPathOrAbsolute(file)); f != null; f = f.getParentFile()) {
			if (f.getPath().equals(root)) {
				return true;
			}
		}
		return false;
	}

	/** True when both files exist and hold the same bytes. */
	public static boolean filesEqual(File file1, File file2) {
		if (file1 == null || file2 == null || !file1.isFile() || !file2.isFile()
				|| file1.length() != file2.length()) {
			return false;
		}
		try {
			return Files.mismatch(file1.toPath(), file2.toPath()) == -1L;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isSameContent(File file1, File file2) {
		return filesEqual(file1, file2);
	}

	/** Reads both streams to their ends and tells whether they held the same bytes. */
	public static boolean streamsEqual(InputStream in1, InputStream in2) throws IOException {
		return Arrays.equals(in1.readAllBytes(), in2.readAllBytes());
	}

	/** The file with its extension replaced, or added where it has none. */
	public static File withExtension(File file, String extension) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		return new File(file.getParentFile(), base + "." + extension);
	}
}
