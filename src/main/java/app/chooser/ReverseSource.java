package app.chooser;

/**
 * The folder a model is reversed from, as the user chose it: whether its sub-folders are read too
 * and whether associations are built between the classes found.
 */
public class ReverseSource {

	private final String path;
	private final boolean recursive;
	private final boolean buildAssociations;

	public ReverseSource(String path, boolean recursive, boolean buildAssociations) {
		this.path = path;
		this.recursive = recursive;
		this.buildAssociations = buildAssociations;
	}

	public String getPath() {
		return path;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public boolean isBuildAssociations() {
		return buildAssociations;
	}
}
