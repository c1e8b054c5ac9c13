package v.application;

import v.workbench.WorkbenchStarter;

/**
 * The start of app2.RW: the workbench's own start, run after RW has switched the recording of
 * the language manager on.
 */
public class GuardedRunner {

	public static void run(String[] args) {
		WorkbenchStarter.start(args);
	}
}
