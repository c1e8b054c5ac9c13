package app.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Text written to files named by their path: the logs, dumps and property lists that the tools
 * write. A file is made, with its folder, on its first write; a failed write is logged.
 */
public final class PlistFiles {

	private PlistFiles() {
	}

	/** Writes the text as the whole file, in UTF-8. */
	public static void write(String text, String path) {
		put(text, path, false);
	}

	/** Writes the text as the whole file, as write does (the licence client's checked-out key file). */
	public static void registerFile(String text, String path) {
		put(text, path, false);
	}

	/** Adds the text at the end of the file. */
	public static void appendText(String text, String path) {
		put(text, path, true);
	}

	/** Adds the text and a line end at the end of the file. */
	public static void appendLine(String text, String path) {
		put(text + System.lineSeparator(), path, true);
	}

	/** Leaves the file empty. */
	public static void clearFile(String path) {
		put("", path, false);
	}

	private static void put(String text, String path, boolean append) {
		File file = new File(path);
		try {
			File folder = file.getAbsoluteFile().getParentFile();
			if (folder != null) {
				folder.mkdirs();
			}
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.WRITE, append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			Logger.error(e);
		}
	}
}
