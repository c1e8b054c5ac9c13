package app.dialog5;

import app.chooser.DirectoryChooser;

/**
 * Call back of a folder request: gets the folder chooser before it shows, to change its settings.
 */
public interface Handler {

	void handle(DirectoryChooser chooser);
}
