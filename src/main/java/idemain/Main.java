package idemain;

import v.workbench.WorkbenchStarter;

/**
 * The workbench's main class as an IDE integration starts it (app.ide2.IdeLauncher,
 * app.umlutil.IdeContext): the workbench's start, with the IDE's arguments ("fromIDE", the IDE's
 * name, and "debug" for debug entries).
 */
public class Main {

	public static void main(String[] args) {
		WorkbenchStarter.start(args);
	}
}
