package app2.workbench;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.callbacks.TaskCallbackAdapter;
import app.i18n.Translator;
import app.taskpools.TaskPoolCallback;
import app.usecase.ElementInfo;

/**
 * What a story pane asks of the workbench about a story's task pool. Task pools are kept by the
 * teamwork server: with none on this machine, creating or linking one is answered as failed, and
 * a linked pool is shown by its number.
 */
public class NavigationService {

	/** The status of an answer that no server gave. */
	public static final int NO_SERVER = -1;

	public JComponent createTaskPoolView(Integer poolId, String storyId) {
		return new JLabel(Translator.format("Task Pool {0}", String.valueOf(poolId)), SwingConstants.CENTER);
	}

	/** @return whether the story was linked to a task pool. */
	public boolean linkTaskPool(Component parent, ElementInfo story, boolean quiet, TaskCallbackAdapter callback) {
		return refuse(callback);
	}

	/** @return whether a task pool was made for the story. */
	public boolean createTaskPool(Component parent, ElementInfo story, boolean quiet, TaskCallbackAdapter callback) {
		return refuse(callback);
	}

	private static boolean refuse(TaskCallbackAdapter callback) {
		if (callback != null) {
			callback.answered(new TaskPoolCallback() {
			}, NO_SERVER, Translator.translate("Not connected to a teamwork server."));
		}
		return false;
	}
}
