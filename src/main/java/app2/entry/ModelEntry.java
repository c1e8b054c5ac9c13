package app2.entry;

/**
 * An entry that an import read from a project file: the path it is kept under.
 */
public class ModelEntry {

	private final String path;

	public ModelEntry(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
