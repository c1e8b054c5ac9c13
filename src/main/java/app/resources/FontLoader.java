package app.resources;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The font names that the program leaves out of its font lists, one a line in the ignore file.
 */
public class FontLoader {

	private static final Set<String> ignored = Collections.synchronizedSet(new HashSet<String>());

	private FontLoader() {
	}

	/** Reads the names of the file, when it exists, one a line. */
	public static void load(File file) {
		if (file == null || !file.isFile()) {
			return;
		}
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				line = line.trim();
				if (line.length() > 0) {
					ignored.add(line);
				}
			}
		} catch (IOException e) {
			app.util.Logger.warn(e);
		}
	}
}
