package app.core;

/**
 * No-op implementation of IdeListener
 *
 */
public class NullControllerListener implements IdeListener {
	/**
	 * C'tor
	 */
	public NullControllerListener() {
	}

	@Override
	public void onFileOpened(SourceFile file) {
	}

	@Override
	public void onFileClosed(SourceFile file) {
	}

	/**
	 * The data argument is ignored.
	 */
	@Override
	public void onFileChanged(SourceFile file, String data) {
	}

}
