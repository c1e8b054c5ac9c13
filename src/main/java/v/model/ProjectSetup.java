package v.model;

import java.util.ArrayList;
import java.util.List;

import app.project.Project2;

/**
 * What a program's start does to each project it makes ready: the option sets it adds and the
 * settings it gives. Making a setup registers it (a start creates one and keeps no reference);
 * Project2.initialize runs every registered setup on the project, in the order they were made.
 */
public abstract class ProjectSetup {

	private static final List<ProjectSetup> SETUPS = new ArrayList<ProjectSetup>();

	protected ProjectSetup() {
		synchronized (SETUPS) {
			SETUPS.add(this);
		}
	}

	/** Sets up one project. */
	public abstract void setup(Project2 project);

	/** Runs every registered setup on the project. */
	public static void setUp(Project2 project) {
		List<ProjectSetup> setups;
		synchronized (SETUPS) {
			setups = new ArrayList<ProjectSetup>(SETUPS);
		}
		for (ProjectSetup setup : setups) {
			setup.setup(project);
		}
	}
}
