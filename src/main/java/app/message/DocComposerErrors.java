/*
 * Holds the DC-prefixed out-of-memory message for the document composer, served by a weakly held
 * instance from getInstance. The text points the user to the memory setting and leaves {0} as what
 * the user should restart.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class DocComposerErrors extends ErrorCodeExporter {

	private static WeakReference<DocComposerErrors> instance;

	private DocComposerErrors() {
		super(ErrorPrefix.DC);
	}

	public static synchronized DocComposerErrors getInstance() {
		DocComposerErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<DocComposerErrors>(r = new DocComposerErrors());
		}
		return r;
	}

	public final ErrorMessage outOfMemory = new ErrorMessage("DC0001", "Out of Memory",
			"Oops! Doc. Composer was running out of memory. Please go to Help > About > Utilities and increase the Max Memory. "
					+ "After that restart {0} and try again.", 0);

}
