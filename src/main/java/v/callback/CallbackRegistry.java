package v.callback;

/**
 * Holds the open callback of the running program; a new one replaces the previous one.
 */
public final class CallbackRegistry {

	private static OpenCallback openCallback;

	private CallbackRegistry() {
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
