/*
 * Named thread whose run loads the library from the given path through a LibraryLoadTask.
 */
package app.valtedex;

/** Worker thread to load library */
class LibraryLoadThread extends Thread {

	final ShapeLibrary library;

	public LibraryLoadThread(ShapeLibrary library, String path) {
		super(new LibraryLoadTask(library, path), "Load Library");
		this.library = library;
	}
}
