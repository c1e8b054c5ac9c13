package v.keytool;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files of the importer's folder whose name ends with the extension, after its dot.
 */
class ExtensionFilter implements FileFilter {

	private final String suffix;

	ExtensionFilter(final KeyFileImporter importer, final String extension) {
		suffix = "." + extension;
	}

	public boolean accept(final File file) {
		return file.isFile() && file.getName().endsWith(suffix);
	}
}
