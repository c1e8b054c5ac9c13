package app.valtedex;

/** Loads the library on the worker thread */
class LibraryLoadTask implements Runnable {

	final ShapeLibrary library;
	private final String path;

	public LibraryLoadTask(ShapeLibrary library, String path) {
		this.library = library;
		this.path = path;
	}

	/**
	 * Loads on the worker thread, so loadFrom's panel updates also run off the event thread.
	 */
	public void run() {
		this.library.loadFrom(path);
	}
}
