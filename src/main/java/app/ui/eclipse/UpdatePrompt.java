package app.ui.eclipse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.eclipse.integration.ErrorLog;

/**
 * Asks whether updated files should be updated and keeps the answer.
 * 
 */
public class UpdatePrompt {
	/**
	 * Never read or written in the code shown.
	 */
	private boolean skipped = false;
	private boolean answeredAll = false;
	/**
	 * Instance.
	 */
	private static UpdatePrompt instance = null;

	/**
	 * Current answer.
	 */
	static volatile int answer = -1;

	/**
	 * Use this to get the current instance of {@linkplain UpdatePrompt}.
	 * 
	 * @return Current single pattern for manager.
	 */
	public static UpdatePrompt getInstance() {
		if (instance == null) {
			instance = new UpdatePrompt();
		}

		return instance;
	}

	/**
	 * Returns current answer.
	 * 
	 * @return Id.
	 */
	public int getAnswer() {
		return answer;
	}

	Display display = null;

	/**
	 * The type argument is not used. Off the UI thread the dialog is run with syncExec, so
	 * this waits until the user has answered.
	 */
	public void promptUpdate(String type) {
		try {
			String message = type;

			display = Display.getCurrent();

			// On the UI thread syncExec runs the dialog straight away and waits for it to close.
			if (display != null) {
				Shell shell = display.getActiveShell();
				display.syncExec(new UpdatePromptRunnable(this, shell));
			} else {
				display = Display.getDefault();
				Shell shell = display.getActiveShell();
				display.syncExec(new UpdatePromptRunnableCopy(this, shell));
			}

		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	public boolean isYesToAll() {
		if (answer == 1) {
			return true;
		}
		return false;
	}

	public boolean isNoToAll() {
		if (answer == 3) {
			return true;
		}
		return false;
	}

	/**
	 * Tells whether yes is answered.
	 * 
	 * @return If user clicks yes.
	 */
	public boolean isYes() {
		if (answer == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Tells whether no is answered.
	 * 
	 * @return If user clicks no.
	 */
	public boolean isNo() {
		if (answer == 2) {
			return true;
		}
		return false;
	}

}
