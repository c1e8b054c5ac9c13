package teamwork.ui;

import app.dialog.BaseDialog2;
import app.model8.ConnectionConfig;

/**
 * A browser of the server's repository that a project is imported into: the dialog content to
 * show, the import request built from the user's choice, and the import mode (0 sends the local
 * project file with the request).
 */
public interface BrowserMode {

	BaseDialog2 getOptions();

	ConnectionConfig getRequestFactory();

	int getMode();
}
