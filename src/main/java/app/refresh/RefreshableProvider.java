package app.refresh;

/**
 * A provider whose texts are read from the model and can be read again after it changed.
 */
public interface RefreshableProvider {

	void refresh();
}
