package app.connection;

import java.io.File;

/**
 * The project file an import sends to the server; a temporary one is deleted once the import has
 * succeeded.
 */
class ImportedFile {
	final File file;
	final boolean temporary;

	ImportedFile(File file, boolean temporary) {
		this.file = file;
		this.temporary = temporary;
	}
}
