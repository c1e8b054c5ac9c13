package v.repair;

import app.project.Project2;

/**
 * A repair step on the model of an opened project; the project is saved only when every step
 * answers true.
 */
public interface RepairStep {

	boolean repair(Project2 project);
}
