/*
 * Command-line tool that bundles the license files of one directory into a zip named
 * floatinglicense.keys in that same directory. main passes the first argument to the constructor,
 * which does all the work: resolveDirectory checks the path, listFiles picks candidates through
 * ExtensionFilter, and exportKeys reads each file and writes the archive. Problems are reported on
 * standard output rather than thrown.
 */
package v.keytool;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.client.comm.ZipArchive;
import app.util.Logger;

public class KeyFileImporter {
	public KeyFileImporter(final String path) {
		final File directory = resolveDirectory(path);
		if (directory != null) {
			final File[] licenses = directory.listFiles(new ExtensionFilter(this, "vpl"));

			if (licenses.length > 0) {
				if (exportKeys(directory.getPath(), licenses)) {
					System.out.println("Create keys successful.");
				}
			} else {
				System.out.println("Sorry, there is not key in the directory - " + directory.getName());
			}
		}
	}

	/**
	 * With no argument the tool does nothing.
	 */
	public static void main(final String[] args) {
		if (args.length > 0) {
			final String target = args[0];
			new KeyFileImporter(target);
		}
	}

	private File resolveDirectory(final String path) {
		if ((path != null) && !path.equals("")) {
			final File directory = new File(path);
			if (directory.isDirectory()) {
				return directory;
			} else {
				System.out.println("Sorry, it is not a directory.");
			}
		} else {
			System.out.println("Please specifiy a directory.");
		}

		return null;
	}

	private String extension = ".vpl";

	private boolean exportKeys(final String path, final File[] licenses) {
		boolean result = true;
		FileInputStream input = null;
		final ZipArchive zipFile = new ZipArchive();
		for (int i = 0; i < licenses.length; i++) {
			final String name = licenses[i].getName();

			// indexOf must be above zero, so "a.vpl" is kept but a file named just ".vpl" is
			// skipped.
			if (name.indexOf(extension) > 0) {
				try {
					input = new FileInputStream(licenses[i]);
					final byte[] content = new byte[input.available()];
					new DataInputStream(input).readFully(content);
					// Entries are named by array position, so if the second file is skipped the
					// archive holds vp0.vpl and vp2.vpl.
					zipFile.addBytes("vp" + i + "." + "vpl", content);
				} catch (final IOException e1) {
					System.out.println("Unsuccess load key of " + name);
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (final IOException e2) {
							Logger.logException(e2);
						}
					}
				}
			}
		}

		final File keyfile = new File(path + "/" + "floatinglicense.keys");

		// Nothing is written when no file was read, and the method still returns true.
		if (zipFile.count() > 0) {
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(keyfile);
				zipFile.writeTo(output);
			} catch (final Exception e) {
				System.out.println(output);
				result = false;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (final IOException logOrIgnore) {
						Logger.logException(logOrIgnore);
					}
				}
			}
		}

		return result;
	}
}
