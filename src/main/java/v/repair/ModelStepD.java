package v.repair;

import app.project.Project2;

/**
 * A project name that is blank is dropped, so that the project is named after its file again.
 */
public class ModelStepD implements RepairStep {

	public boolean repair(Project2 project) {
		String name = project.getName();
		if (name == null || name.trim().length() == 0) {
			project.setName(null);
		}
		return true;
	}
}
