package app.model;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import app.dependents.ElementWindowManager;
import app.dependents.ExplorerEvents;
import app.dependents.WorkbenchView;
import app.diagram.Diagram2;
import app.project.Project2;

/**
 * Opens the editor of an element: a model element's specification window over the active window,
 * a document in the workbench's diagram editor.
 */
public final class ElementEditors {

	private ElementEditors() {
	}

	public static void open(ModelElement3 element, Project2 project) {
		ModelRepository2 repository = project != null ? project.getModelContext() : element.getModelRepository();
		Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		ElementWindowManager.getInstance().openWindow(owner, repository, element, null, false);
	}

	public static void open(DocumentElement document, Project2 project) {
		WorkbenchView workbench = ExplorerEvents.getInstance().getPresenter();
		if (workbench != null) {
			workbench.openDiagrams(new Diagram2[] { document });
		}
	}
}
