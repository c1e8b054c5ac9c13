package app2.cla;

import java.io.File;
import java.nio.file.Files;

/**
 * Tells a project file that is a link to another file from the file itself.
 */
public class FileLinks {

	/** Whether the file is a symbolic link. */
	public static boolean isLink(File file) {
		return Files.isSymbolicLink(file.toPath());
	}
}
