package app.ui.menu;

import app.dependents.ExplorerEvents;
import app.dependents.WorkbenchView;
import app.diagram.Diagram2;
import app.model.ActivityElement;
import app.model.ElementEditors;
import app.project.Project2;

/**
 * Opens an element that owns a diagram (a decision table, an activity): its owned diagram in the
 * workbench, or its specification while it owns none.
 */
public final class ActivityMenu {

	private ActivityMenu() {
	}

	public static void open(ActivityElement element, Project2 project) {
		Diagram2 definition = element.getDefinition();
		WorkbenchView workbench = ExplorerEvents.getInstance().getPresenter();
		if (definition != null && workbench != null) {
			workbench.openDiagrams(new Diagram2[] { definition });
		} else {
			ElementEditors.open(element, project);
		}
	}
}
