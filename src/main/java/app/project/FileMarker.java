package app.project;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.Logger;

/**
 * Marks a local project file with the category of the project it was committed as: the mark is a
 * small file beside it, named as the project file with ".category" appended, holding the
 * category's name. A project of no category has no mark.
 */
public class FileMarker {

	private final File file;

	public FileMarker(File file) {
		this.file = file;
	}

	private File getMarkFile() {
		return new File(file.getAbsoluteFile().getParentFile(), file.getName() + ".category");
	}

	/** Marks the file with the category, or takes the mark away for none. */
	public void apply(String category) {
		File mark = getMarkFile();
		if (category == null) {
			mark.delete();
			return;
		}
		try {
			Files.write(mark.toPath(), category.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Logger.error(e);
		}
	}
}
