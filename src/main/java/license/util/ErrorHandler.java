package license.util;

import app.util.Logger;

/** Reports an error the licence dialogs met and go on from: it goes to the log. */
public final class ErrorHandler {

	private ErrorHandler() {
	}

	public static void handle(Throwable error) {
		Logger.error(error);
	}
}
