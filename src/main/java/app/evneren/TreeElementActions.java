package app.evneren;

import app.model.ElementEditors;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.StateMachine2;
import app.project.Project2;
import ui.modeltree.ElementEntry;

/**
 * What a double click in the model explorer does with the rows that open in an editor: the
 * element's specification.
 */
final class TreeElementActions {

	/** A row of a model element, or of a user story found by its id in the project. */
	void open(ElementEntry entry, Project2 project) {
		Object model = entry.getModelElement();
		if (model instanceof ModelElement3) {
			ElementEditors.open((ModelElement3) model, project);
		} else if (entry.getElement() != null && project != null && project.getModelContext() != null) {
			ModelElement3 story = project.getModelContext().findElementById(entry.getElement().getId());
			if (story != null) {
				ElementEditors.open(story, project);
			}
		}
	}

	void open(ElementKey key, Project2 project) {
		ElementEditors.open(key, project);
	}

	void open(StateMachine2 machine) {
		ElementEditors.open(machine, machine.getModelRepository() == null ? null : machine.getModelRepository().getProject());
	}
}
