package teamwork.ui;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.util.Logger;

/**
 * Reads a file that a preview node shows as its content.
 */
class FileSupport {

	/** The file's bytes; null when it can't be read. */
	static byte[] readBytes(File file) {
		try {
			return file == null ? null : Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			Logger.error(e);
			return null;
		}
	}
}
