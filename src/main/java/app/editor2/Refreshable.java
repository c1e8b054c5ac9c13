package app.editor2;

/**
 * Something whose view can be refreshed.
 */
public interface Refreshable {
	/**
	 * Restores the view from the underlying model.
	 */
	void refresh();
}
