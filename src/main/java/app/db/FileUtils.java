/*
 * Static file and stream helpers for temporary files, copying, hashing, comparing, deleting and
 * moving. Most methods catch IOException, log it and report failure through a false or null result
 * or through silence, so callers must check return values rather than expect exceptions. The
 * stream helpers share one 64 KiB copy loop, and none of them closes a stream it was handed. The
 * recursive helpers walk directory trees depth first through File.listFiles.
 */
package app.db;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.bug.FileNode;
import app.bug.Node2;
import app.project.ProjectFile;
import app.util.Checksums;
import app.util.IdGenerator;
import app.util.Logger;

public class FileUtils {
	/**
	 * Creates a temporary directory whose name starts with the given prefix.
	 */
	public static File createTempFile(String name) {
		return createTempFile(name, true);
	}

	public static File createTempFile(String name, boolean isDir) {
		return createTempFile(name, null, isDir);
	}

	/**
	 * File.createTempFile is used only to reserve a unique name: the file is deleted and, when
	 * isDir is true, made again as a directory. When isDir is false, the returned path does not
	 * exist yet. If the platform call fails, names of the form name plus IdGenerator.nextId() are
	 * tried until one does not exist. deleteOnExit removes a directory only if it is empty at
	 * exit.
	 */
	public static File createTempFile(String name, File inDir, boolean isDir) {
		File file;
		try {
			if (inDir == null) {
				file = File.createTempFile(name, "");
			} else {
				file = File.createTempFile(name, "", inDir);
			}
			file.delete();
			if (isDir) {
				file.mkdir();
			}
		} catch (Exception e) {
			file = new File(name + IdGenerator.nextId());
			while (file.exists()) {
				file = new File(name + IdGenerator.nextId());
			}
			if (isDir) {
				file.mkdir();
			}
		}
		file.deleteOnExit();
		return file;
	}

	/**
	 * Each chunk goes to the checksum and to dest in the same order, so the hash covers exactly
	 * the bytes written. Returns null when opening, reading, writing or closing fails.
	 */
	public static String copyAndHash(File src, File dest) {
		try {
			Checksums md5 = new Checksums();
			FileInputStream in = new FileInputStream(src);
			FileOutputStream out = null;
			final int bufferSize = 64 * 1024;
			try {
				out = new FileOutputStream(dest);
				byte[] buffer = new byte[bufferSize];
				int read = in.read(buffer);
				while (read >= 0) {
					md5.update(buffer, 0, read);
					out.write(buffer, 0, read);
					read = in.read(buffer);
				}
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
			}
			return md5.getHash();
		} catch (IOException e) {
			Logger.logException(e);
			return null;
		}
	}

	public static boolean copyFile(File src, File dest) {
		return app.dialog5.FileUtils.copyFile(src, dest);
	}

	/**
	 * Returns true only if the copy and the close both succeed, because an IOException from close
	 * in the finally block is caught below. The input stream is left open.
	 */
	public static boolean writeStreamToFile(InputStream stream, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				copyStreamChecked(stream, out);
				return true;
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		return false;
	}

	/**
	 * Copy the contents of a file into an output stream, without closing the stream.
	 */
	public static void copyFileTo(File file, OutputStream out) {
		// A null file is logged as an exception and ignored rather than thrown.
		if (file == null) {
			Logger.logException(new NullPointerException("TWKFileUtils.copy , aFile null "));
			return;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				copyStream(in, out);
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
	}

	/**
	 * Copy errors are logged and swallowed, so a caller cannot tell a partial copy from a full
	 * one.
	 */
	public static void copyStream(InputStream in, OutputStream out) {
		try {
			copyStreamChecked(in, out);
		} catch (IOException e) {
			Logger.logException(e);
		}
	}

	/**
	 * Copies until read returns zero or less; neither stream is closed here.
	 */
	private static void copyStreamChecked(InputStream in, OutputStream out) throws IOException {
		final int bufferSize = 64 * 1024;
		byte[] buffer = new byte[bufferSize];
		int l = in.read(buffer);
		while (l > 0) {
			out.write(buffer, 0, l);
			l = in.read(buffer);
		}
	}

	/**
	 * The output stream is closed before the input stream. Any failure, including failure to open
	 * either stream, is logged and not reported.
	 */
	public static void copyBetween(ProjectFile rof, ProjectFile wof) {
		try {
			InputStream in = rof.openInputStream();
			try {
				OutputStream out = wof.openOutputStream();
				try {
					copyStream(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Delete the specified file or directory and all its contents
	 */
	public static void delete(File folder) {
		delete(folder, (FileFilter) null);
	}

	/**
	 * Contents are removed before the folder itself, so a directory is empty when its own delete
	 * is tried. The filter is passed to listFiles, so rejected entries are neither deleted nor
	 * descended into, and a directory whose contents were kept stays because delete fails on a
	 * non-empty directory.
	 */
	public static void delete(File folder, FileFilter filter) {
		if (folder != null) {
			deleteContents(folder, filter);
			if (filter == null || filter.accept(folder)) {
				folder.delete();
			}
		}
	}

	/** The file or directory and all it holds, as delete; a missing file is let be. */
	public static void deleteRecursively(File folder, FileFilter filter) {
		delete(folder, filter);
	}

	/**
	 * A new, empty temporary directory in the folder that holds the file, its name starting with
	 * the file's name; it is removed at exit when it is empty.
	 */
	public static File siblingTempFile(File file) {
		return createTempFile(file.getName(), file.getAbsoluteFile().getParentFile(), true);
	}

	public static boolean isSameFilePath(String path1, String path2) {
		return isSameFile(path1, path2);
	}

	/**
	 * Delete the specified directory's contents
	 */
	public static void deleteContents(File folder, FileFilter filter) {
		// listFiles returns null on an I/O error; that case is skipped.
		if (folder != null && folder.isDirectory()) {
			File[] files = folder.listFiles(filter);
			if (files != null) {
				for (File file : files) {
					delete(file, filter);
				}
			}
		}
	}

	/**
	 * Returns an available file in the same directory as the given file. Several sequential calls to this method will
	 * return the same file.
	 */
	public static File nextAvailableFile(File target) {
		// Tries name.tmp, then name.tmp0, name.tmp1 and so on. For example, if a.txt.tmp and
		// a.txt.tmp0 exist, a.txt.tmp1 is returned. Nothing is created, so the same name comes
		// back until someone creates it.
		String dir = target.getParent();
		String prefix = target.getName() + ".tmp";
		File test = new File(dir, prefix);
		int count = 0;
		while (test.exists()) {
			test = new File(dir, prefix + count);
			count++;
		}
		return test;
	}

	public static boolean isSameFile(String path1, String path2) {
		return isSameFile(new File(path1), new File(path2));
	}

	/**
	 * Canonical paths resolve relative parts such as "." and "..", and links on platforms that
	 * have them, before comparing. A null argument or an IOException gives false.
	 */
	public static boolean isSameFile(File file1, File file2) {
		try {
			return (file1 != null && file2 != null) && file1.getCanonicalFile().equals(file2.getCanonicalFile());
		} catch (IOException e) {
			Logger.logException(e);
			return false;
		}
	}

	/**
	 * Falls back to the absolute path, which is not resolved, when canonicalization fails.
	 */
	public static String canonicalPath(File file) {
		File f = file;
		try {
			return f.getCanonicalPath();
		} catch (IOException e) {
			Logger.logException(e);
			return f.getAbsolutePath();
		}
	}

	/**
	 * Mark the specified file or directory for deletion on exit.
	 */
	public static void markForDeletion(File folder) {
		// The parent is registered before its children; the JVM deletes deleteOnExit files in
		// reverse order of registration, so children are deleted first and the directory is empty
		// when its turn comes.
		if (folder != null) {
			folder.deleteOnExit();
			File[] files = folder.listFiles();
			if (files != null) {
				for (File file : files) {
					markForDeletion(file);
				}
			}
		}
	}

	/**
	 * Comparing lengths first rejects most differing files without opening them.
	 */
	public static boolean contentsEqual(File file1, File file2) {
		if (file1 == null || file2 == null) {
			return false;
		} else if (file1.length() != file2.length()) {
			return false;
		} else {
			try {
				FileInputStream stream1 = new FileInputStream(file1);
				try {
					FileInputStream stream2 = new FileInputStream(file2);
					try {
						return streamsEqual(stream1, stream2);
					} finally {
						stream2.close();
					}
				} finally {
					stream1.close();
				}
			} catch (Exception e) {
				Logger.logException(e);
				return false;
			}
		}
	}

	/**
	 * Reads both streams in 1 KiB steps and is equal only if every pair of reads returns the same
	 * count and the same bytes. It stops when a read returns zero or -1.
	 */
	public static boolean streamsEqual(InputStream in1, InputStream in2) throws IOException {
		final int bufferSize = 1024;
		byte[] buffer1 = new byte[bufferSize];
		byte[] buffer2 = new byte[bufferSize];

		int read1 = in1.read(buffer1);
		int read2 = in2.read(buffer2);

		if (read1 != read2) {
			return false;
		}
		while (read1 > 0 && read2 > 0) {
			for (int i = 0; i < read1; i++) {
				if (buffer1[i] != buffer2[i]) {
					return false;
				}
			}

			read1 = in1.read(buffer1);
			read2 = in2.read(buffer2);
			if (read1 != read2) {
				return false;
			}
		}

		return true;
	}

	/**
	 * For a directory, a dest that already exists counts as success. The &= keeps copying the
	 * remaining children after a failure, and any failure makes the result false. For a plain
	 * file, listFiles returns null, so there is no recursion.
	 */
	public static boolean copyRecursively(File src, File dest) {
		if (src == null || dest == null) {
			return false;
		}
		boolean result;
		if (src.isDirectory()) {
			// mkdirs returns false when dest already exists, so an existing directory counts as
			// success.
			result = dest.mkdirs() || dest.isDirectory();
		} else {
			result = copyFile(src, dest);
		}
		File[] children = src.listFiles();
		if (children != null) {
			for (File child : children) {
				File dchild = new File(dest, child.getName());
				result &= copyRecursively(child, dchild);
			}
		}
		return result;
	}

	/**
	 * An open failure is rethrown to the caller, while read errors are handled inside readToString
	 * and give null. Errors on close are only logged.
	 */
	public static String readFileToString(File file) throws IOException {
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			return readToString(is);
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
	}

	/**
	 * The bytes are decoded with the platform default charset. Returns null on any failure. The
	 * input stream is not closed.
	 */
	public static String readToString(InputStream input) {
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			copyStreamChecked(input, bos);
			return new String(bos.toByteArray());
		} catch (Exception e) {
			Logger.logException(e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
		return null;
	}

	/**
	 * Walks up from source through its parents, comparing canonical paths. The walk stops once a
	 * path is shorter than the target, since no shorter path can equal it. For example, source
	 * /a/b/c and target /a/b match on the second step. A source equal to the target counts as
	 * under it.
	 */
	public static boolean isUnder(File source, File target) throws IOException {
		String targetPath = target.getCanonicalPath();
		int targetPathLen = targetPath.length();
		File currentDir = source;
		String currentDirPath = currentDir.getCanonicalPath();
		while (currentDir != null && currentDirPath.length() >= targetPathLen) {
			if (currentDirPath.equals(targetPath)) {
				return true;
			}
			currentDir = currentDir.getParentFile();
			if (currentDir != null) {
				currentDirPath = currentDir.getCanonicalPath();
			}
		}
		return false;
	}

	/**
	 * Replaces the text after the last dot and keeps the dot, so the extension is passed without
	 * one: archive.tar.gz with "zip" gives archive.tar.zip, and README gives README.zip.
	 */
	public static File withExtension(File file, String extension) {
		int index = file.getName().lastIndexOf('.');
		if (index == -1) {
			return new File(file.getParent(), file.getName() + "." + extension);
		}
		String newName = file.getName().substring(0, index + 1) + extension;
		return new File(file.getParent(), newName);
	}

	/**
	 * An existing destination is deleted first. If the rename fails, the file is copied and the
	 * source deleted. If the copy also fails, false is returned and the destination is already
	 * gone.
	 */
	public static boolean moveFile(File source, File destination) {
		if (destination.exists()) {
			destination.delete();
		}
		boolean result = source.renameTo(destination);
		if (!result) {
			// Renaming failed, try copying the file instead.
			if (copyFile(source, destination)) {
				source.delete();
				result = true;
			}
		}
		return result;
	}

	/**
	 * @return true if any node in the tree is modified
	 */
	public static boolean hasChanges(Node2 node) {
		// Only descendants are checked, not the given node. The search stops at the first child
		// that has actions or has a changed descendant.
		FileNode[] children = node.getActiveChildren(true);
		if (children != null) {
			for (FileNode child : children) {
				if (child.hasActions() || hasChanges(child)) {
					return true;
				}
			}
		}
		return false;
	}
}
