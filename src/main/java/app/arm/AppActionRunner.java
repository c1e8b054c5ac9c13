/*
 * Runs ValueSource tasks under the IntelliJ platform's read-action, write-action and command
 * mechanisms through a lazily created shared instance. executeAsCommand wraps the task in
 * WriteActionRunnable, whose run calls back into runInWriteAction, so a task run as a command is
 * computed inside a write action. Each entry point returns null or does nothing for a null task,
 * and logs any exception instead of rethrowing it.
 */
package app.arm;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import app.config2.ProductEnvironment;
import app.util.Logger;

public class AppActionRunner {
	private static AppActionRunner instance = null;

	private AppActionRunner() {
	}

	public static AppActionRunner getInstance() {
		if (instance == null) {
			instance = new AppActionRunner();
		}
		return instance;
	}

	// Runs the task computation as a read action.
	public Object runInReadAction(ValueSource task) {
		try {
			if (task == null) {
				return null;
			}
			return ApplicationManager.getApplication().runReadAction(new ReadActionComputable(this,
					task));
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	// Runs the task computation as a write action.
	public Object runInWriteAction(ValueSource task) {
		try {
			if (task == null) {
				return null;
			}
			// The write path reuses the same Computable adapter as the read path; only the kind of
			// action that wraps it differs.
			return ApplicationManager.getApplication().runWriteAction(new ReadActionComputable(this,
					task));
		} catch (Exception e) {
			Logger.logException(e);
		}
		return null;
	}

	// Runs the task as a command.
	public void executeAsCommand(ValueSource task) {
		try {
			if (task != null) {
				WriteActionRunnable wrapper = new WriteActionRunnable(this, task);
				// The first open project owns the command, and the same group text is passed as
				// both the command name and its group id.
				CommandProcessor.getInstance().executeCommand(
						IdeUtils.getInstance().getFirstOpenProject(), wrapper, ProductEnvironment.commandGroup,
						ProductEnvironment.commandGroup);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
