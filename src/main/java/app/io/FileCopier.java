package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file over another, making the target's folder when it lacks one.
 */
public final class FileCopier {

	private FileCopier() {
	}

	public static void copy(File from, File to) throws IOException {
		File folder = to.getAbsoluteFile().getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
