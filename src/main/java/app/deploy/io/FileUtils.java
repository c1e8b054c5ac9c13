/*
 * Provides file-system helpers for copying, moving, deleting, listing and counting files and for
 * saving streams to disk, some static and some reached through a lazily created shared instance.
 * Copy and delete walk directory trees recursively, while the list and count helpers look either
 * at a directory's direct entries or at its whole subtree. Most failures are caught inside the
 * helpers and turned into a false or null result or a printed or logged stack trace, rather than
 * being thrown to the caller.
 */
package app.deploy.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.util.Logger;

public class FileUtils {

	/**
	 * Holds the shared instance created on the first getInstance call.
	 */
	private static FileUtils instance = null;
	
	/**
	 * Reads in the platform default charset and appends a newline after each line, so CRLF endings
	 * become plain newlines and a last line without an ending gains one; closing the reader also
	 * closes the file stream.
	 */
	private static StringBuffer readFile(File file) throws FileNotFoundException, IOException {
		FileInputStream fis = new FileInputStream(file);
		InputStreamReader isr = new InputStreamReader(fis);
		BufferedReader reader = new BufferedReader(isr);
		try {
			StringBuffer sb = new StringBuffer();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			return sb;
		} finally {
			reader.close();
		}
	}

	/**
	 * Reports the mkdirs result, which is also false when the directory already exists; copy calls
	 * it only for a missing parent, so there false means creation failed.
	 */
	private static boolean makeDirectories(File dir) {
		try {
			return dir.mkdirs();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies a file or a whole directory tree. A target that is not an existing directory is
	 * treated as the destination file itself, while an existing directory receives a file with the
	 * same name as src.
	 */
	public static boolean copy(File src, File target) {
		try {
			if (src.isFile()) {
				FileInputStream fis = new FileInputStream(src);
				FileOutputStream fos = null;
				try {
					if (!target.isDirectory()) {
						if (!target.exists()) {
							if (!target.getParentFile().exists()) {
								if (!makeDirectories(target.getParentFile())) {
									return false;
								}
							}
							target.createNewFile();
						}
						fos = new FileOutputStream(target);
					} else {
						File targetFile = new File(target.getAbsolutePath() + File.separator + src.getName());
						targetFile.createNewFile();
						fos = new FileOutputStream(targetFile);
					}

					// Copies in 10 KB chunks; read returns -1 at the end of input, which ends the
					// loop.
					byte[] buffer = new byte[10240];
					int bytesRead = 0;
					while ((bytesRead = fis.read(buffer)) > 0) {
						fos.write(buffer, 0, bytesRead);
					}
					fos.flush();
				} finally {
					// Both streams are closed even if writing fails; the exception then reaches
					// the outer catch and the method returns false.
					fis.close();
					if (fos != null) {
						fos.close();
					}
				}
				return true;
			} else {
				// A src that is neither a file nor a directory, such as a missing path, copies
				// nothing and still returns true.
				if (src.isDirectory()) {
					if (!target.exists()) {
						target.mkdirs();
					}
					File[] files = src.listFiles();
					for (int i = 0; i < files.length; i++) {
						String targetPath = target.getAbsolutePath() + File.separator + files[i].getName();
						File targetFile = new File(targetPath);
						// Each child is copied to a same-named path under target; a child's false
						// result is not passed up, so this branch returns true even if some
						// children failed.
						copy(files[i], targetFile);
					}
				}
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	// copies the stream to the file
	public boolean writeStreamToFile(File file, InputStream in) {
		// Either argument being null returns false before any file is opened or created.
		if (file == null || in == null) {
			return false;
		}

		// Naming in as a resource means the caller's stream is closed here along with the file,
		// whether the copy succeeds or not; an existing file is overwritten.
		try (in; FileOutputStream fos = new FileOutputStream(file)) {
			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			while ((bytesRead = in.read(buffer)) > 0) {
				fos.write(buffer, 0, bytesRead);
			}
			fos.flush();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only after an exception, which has already been printed.
		return false;
	}
	
	// Collects all files below the directory; directories themselves are
	// included only when recurse is set. Returns null if nothing was found.
	public File[] listFiles(File dir, boolean recurse) {
		if (dir == null) {
			return null;
		}

		ArrayList files = new ArrayList();
		collectFiles(files, dir, recurse);

		// An empty or unreadable directory gives null rather than an empty array, so callers must
		// check for null.
		if (files.size() > 0) {
			return (File[]) files.toArray(new File[files.size()]);
		}

		return null;
	}

	/**
	 * Directories are descended into whatever recurse says; the flag only decides whether a
	 * directory entry is itself added, after its contents. For a directory holding subdirectory a
	 * with file b.txt, recurse false gives [b.txt] and recurse true gives [b.txt, a].
	 */
	private void collectFiles(ArrayList files, File dir, boolean recurse) {
		if (dir != null) {
			File[] dirFiles = dir.listFiles();
			// listFiles returns null for a non-directory or an I/O error, which is treated as
			// having no entries.
			int size = dirFiles != null ? dirFiles.length : 0;
			int i = 0;
			while (i < size) {
				if (!recurse && dirFiles[i].isDirectory()) {
					collectFiles(files, dirFiles[i], recurse);
				} else {
					if (dirFiles[i].isDirectory()) {
						collectFiles(files, dirFiles[i], recurse);
					}
					files.add(dirFiles[i]);
				}
				i++;
			}
		}
	}

	public File getUserDir() {
		// user.dir is the working directory the JVM started in.
		String path = System.getProperty("user.dir");
		return new File(path);
	}

	/**
	 * Deletes a file, or a directory after its contents, depth first. The first child that cannot
	 * be deleted is logged and stops the walk with false, leaving the children deleted before it
	 * gone and the directory itself in place.
	 */
	public boolean delete(File dir) {
		try {
			if (dir == null) {
				return false;
			}

			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				if (files != null && files.length > 0) {
					int length = files.length;
					for (int i = 0; i < length; i++) {
						if (delete(files[i]) == false) {
							Logger.log("Failed to delete " + files[i]);
							return false;
						}
					}
					return dir.delete();
				} else {
					// An empty directory, or one whose listing returns null, is deleted directly.
					return dir.delete();
				}
			} else {
				return dir.delete();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Moves by copying the contents and then deleting src; any exception is printed, and src is
	 * deleted only when the copy finished without one.
	 */
	public static void moveFile(File src, File target) {
		try {
			if (src == null || target == null) {
				return;
			}

			try (FileInputStream fis = new FileInputStream(src)) {
				if (!target.exists()) {
					target.createNewFile();
				}
				try (FileOutputStream fos = new FileOutputStream(target)) {
					byte[] buffer = new byte[1024];
					int bytesRead = 0;
					while ((bytesRead = fis.read(buffer)) > 0) {
						fos.write(buffer, 0, bytesRead);
					}
					fos.flush();
				}
			}

			src.delete();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The writer creates the file if needed and truncates any existing content.
	 */
	public TextFileWriter openWriter(String path) {
		return new TextFileWriter(new File(path));
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static FileUtils getInstance() {
		if (instance == null) {
			instance = new FileUtils();
		}
		return instance;
	}
	
	/**
	 * True for any entry, file or directory; a null path, a missing path or a plain file gives
	 * false.
	 */
	public boolean hasFiles(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null && files.length > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Counts only the direct regular files, not those in subdirectories; gives 0 for null, a
	 * non-directory or an unreadable directory.
	 */
	public int countFiles(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] files = dir.listFiles(new FileOnlyFilter());
			if (files != null) {
				return files.length;
			}
		}
		return 0;
	}
	
	/**
	 * Counts only the direct subdirectories, with the same 0 cases as countFiles.
	 */
	public int countDirectories(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] files = dir.listFiles(new DirectoryOnlyFilter());
			if (files != null) {
				return files.length;
			}
		}
		return 0;
	}
	
	/**
	 * Stops at the first subdirectory found among the direct entries.
	 */
	public boolean hasSubdirectories(File dir) {
		if (dir != null && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files == null) {
				return false;
			} 
			for (File f : files) {
				if (f.isDirectory()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * recursive method to count all non directory files under this dir
	 */
	public int countFilesRecursive(int count, File dir) {
		// count is an accumulator: each regular file adds one, and each subdirectory gets the
		// running total passed down and hands back the new total. With count 0 and a directory
		// holding two files plus a subdirectory with three, the result is 5. A null or
		// non-directory argument returns 0, dropping the count passed in.
		if (dir != null && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null && files.length > 0) {
				int length = files.length;
				for (int i = 0; i < length; i++) {
					if (!files[i].isDirectory()) {
						count++;
					} else {
						if (files[i].isDirectory()) {
							count = countFilesRecursive(count, files[i]);
						}
					}
				}
			}
			return count;
		}
		return 0;
	}
	
	/**
	 * Overwrites dest with the bytes of src in 1 KB chunks; failures are logged and not reported
	 * to the caller.
	 */
	public void copyFileContents(File src, File dest) {
		try (FileInputStream fis = new FileInputStream(src);
				FileOutputStream fos = new FileOutputStream(dest)) {
			byte buffer[] = new byte[1024];
			int chunk = 0;
			while ((chunk = fis.read(buffer)) > 0) {
				fos.write(buffer, 0, chunk);
			}
			fos.flush();
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}
	
	// saves the stream to the path as a File
	// if the parent dirs don't exist, they are created
	public File saveStreamToFile(String path, InputStream in) {
		// Passes a null monitor, so no throughput is tracked.
		return saveStreamToFileWithMonitor(path, in, null);
	}
	
	/**
	 * Creates missing parent directories, writes the stream to the file in 100 KB chunks and
	 * closes the stream. Returns the file, or null if any exception occurred.
	 */
	public File saveStreamToFileWithMonitor(String path, InputStream in, ThroughputMonitor monitor) {
		try {
			// create the file
			File file = new File(path);
			// make sure the parent dir exists
			file.getParentFile().mkdirs();
			file.createNewFile();
			
			try (in; FileOutputStream fos = new FileOutputStream(file)) {
				int bytesRead = 0;
				byte[] buffer = new byte[100 * 1024]; // read in 100K chunks
				if (monitor != null) {
					monitor.reset(); // begin monitoring from this point
				}
				while ((bytesRead = in.read(buffer)) > 0) {
					fos.write(buffer, 0, bytesRead);
					// hit the monitor
					if (monitor != null) {
						// Each window runs from the last reset: a chunk that arrives after the
						// timeout has passed is still counted, onTimeout fires with the window's
						// total, and a new window starts at zero. With a 1000 ms timeout and a
						// chunk arriving 1200 ms after the reset, that chunk is added, the handler
						// runs, and counting restarts.
						if (monitor.isTimedOut()) {
							monitor.addBytes(bytesRead); // add last chunk for ref
							monitor.onTimeout();
							monitor.reset();
						} else {
							monitor.addBytes(bytesRead);
						}
					}
				}
				fos.flush();
			}
			// Reached once both streams are closed, so the file on disk is complete.
			return file;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
