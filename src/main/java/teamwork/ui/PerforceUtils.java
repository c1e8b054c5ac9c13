package teamwork.ui;

import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputCollector;
import app.util.PlatformInfo;

public class PerforceUtils {
	public static final String DEPOT_PREFIX = "//";

	/**
	 * Returns an empty string on Windows; elsewhere returns the output of "which p4" trimmed of
	 * surrounding whitespace such as its trailing line break, which may be empty.
	 */
	public static String findP4Path() {
		if (PlatformInfo.isWindows()) {
			return "";
		}
		CompileTask task = Compiler.getInstance().createTask();
		OutputCollector o = new OutputCollector();
		task.setOutput(o);
		task.addCommand("which p4");
		task.execute();
		// Blocks the calling thread until the shell command ends.
		task.waitForCompletion();
		return o.getText().trim();
	}
}
