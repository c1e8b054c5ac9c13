package app.codegen3;

/**
 * The template folder a generator reads in one run: the path of the folder on disk, the name it
 * is shown under in messages (factory messages replace the path by the name), and a label that
 * carries the chosen encoding, empty for the default.
 */
public class NamedPath {

	private String name;

	private String path;

	private String label;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
