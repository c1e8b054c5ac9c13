package app.repair;

import app.project.Project2;

/**
 * What a repair runs on: the project, and whether each repaired element is reported in the log.
 */
public class RepairContext {

	private final Project2 project;
	private final boolean verbose;

	public RepairContext(Project2 project, boolean verbose) {
		this.project = project;
		this.verbose = verbose;
	}

	public Project2 getProject() {
		return project;
	}

	public boolean isVerbose() {
		return verbose;
	}
}
