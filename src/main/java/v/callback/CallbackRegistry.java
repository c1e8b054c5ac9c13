package v.callback;

/**
 * Holds the open callback of the running program; a new one replaces the previous one.
 */
public final class CallbackRegistry {

	private static OpenCallback openCallback;

	/** The address prefixes of links that lead out of the project (web and mail addresses, files). */
	private static final String[] EXTERNAL_PREFIXES = { "http://", "https://", "ftp://", "mailto:", "file:" };

	/** A registry that matches link addresses against the external prefixes. */
	public CallbackRegistry() {
	}

	/** The prefix that marks the address as one leading out of the project; null for a project link. */
	public String find(Object address) {
		if (address == null) {
			return null;
		}
		String text = address.toString().toLowerCase();
		for (String prefix : EXTERNAL_PREFIXES) {
			if (text.startsWith(prefix)) {
				return prefix;
			}
		}
		return null;
	}

	public static void setCallback(OpenCallback callback) {
		setOpenCallback(callback);
	}

	public static OpenCallback getCallback() {
		return getOpenCallback();
	}

	/**
	 * The file of a linked project: the path the open callback gives for the key, else the file
	 * name the link holds; null when neither names a file.
	 */
	public static java.io.File resolveFile(String fileName, String key) {
		OpenCallback callback = openCallback;
		String path = callback == null || key == null ? null : callback.getValue(() -> key);
		if (path == null) {
			path = fileName;
		}
		return path == null ? null : new java.io.File(path);
	}

	/**
	 * The projects the project file at the path links to, each with the projects its own file
	 * links to; a link whose file is missing has none and counts as unresolved. Null when the
	 * project links to none.
	 */
	public app.document.DocumentModel[] findReferences(String path) throws java.io.IOException, app.codesync5.ModelException {
		return findReferences(new java.io.File(path), new java.util.HashSet<String>());
	}

	private app.document.DocumentModel[] findReferences(java.io.File file, java.util.Set<String> seen)
			throws java.io.IOException {
		if (!file.isFile()) {
			throw new java.io.FileNotFoundException(file.getPath());
		}
		if (!seen.add(file.getCanonicalPath())) {
			return null;
		}
		app.project.Project2 project = new app.project.Project2(true, false);
		if (!project.open(file, true)) {
			return null;
		}
		app.link.RelationSet relations = project.getRelationSet(false);
		app.link.Relation[] links = relations == null ? null : relations.getRelations();
		if (links == null || links.length == 0) {
			return null;
		}
		app.document.DocumentModel[] refs = new app.document.DocumentModel[links.length];
		for (int i = 0; i < links.length; i++) {
			java.io.File linked = resolveFile(links[i].getFileName(), links[i].getProjectId());
			if (linked != null && !linked.isAbsolute()) {
				linked = new java.io.File(file.getAbsoluteFile().getParentFile(), linked.getPath());
			}
			boolean missing = linked == null || !linked.isFile();
			refs[i] = new app.document.DocumentModel(linked == null ? null : linked.getPath(), links[i].getProjectId(),
					links[i].getName(), missing, missing ? null : findReferences(linked, new java.util.HashSet<String>(seen)));
		}
		return refs;
	}

	/** The path a project file (file) keeps its link to another project file (refFile) by: relative to its folder when it can be. */
	public String createLink(java.io.File refFile, java.io.File file) {
		java.nio.file.Path target = refFile.getAbsoluteFile().toPath();
		java.io.File dir = file.getAbsoluteFile().getParentFile();
		if (dir == null || target.getRoot() == null || !target.getRoot().equals(dir.toPath().getRoot())) {
			return target.toString();
		}
		return dir.toPath().relativize(target).toString();
	}

	public static void setOpenCallback(OpenCallback callback) {
		openCallback = callback;
	}

	public static OpenCallback getOpenCallback() {
		return openCallback;
	}

	/** Sets the open callback a teamwork operation resolves links through (null: none). */
	public static void register(OpenCallback callback) {
		setOpenCallback(callback);
	}

	/**
	 * The project file of a linked project, by its key: a file named key.vpp, or the project file
	 * in a folder of that name, beside the base (a project file, or the folder that holds them).
	 * Null when there is none.
	 */
	public static java.io.File findFile(String key, java.io.File base) {
		if (key == null || base == null) {
			return null;
		}
		java.io.File folder = base.isDirectory() ? base : base.getAbsoluteFile().getParentFile();
		for (java.io.File dir : new java.io.File[] { folder, folder == null ? null : folder.getParentFile() }) {
			if (dir == null) {
				continue;
			}
			java.io.File file = new java.io.File(dir, key + ".vpp");
			if (file.isFile()) {
				return file;
			}
			java.io.File[] inFolder = new java.io.File(dir, key).listFiles((d, name) -> name.endsWith(".vpp"));
			if (inFolder != null && inFolder.length > 0) {
				return inFolder[0];
			}
		}
		return null;
	}
}
