package app.ui.menu;

import app.dependents.ExplorerEvents;
import app.dependents.WorkbenchView;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

/**
 * The Open Diagram item of an element that owns a decision table: opens the diagram the element
 * owns (its first sub-diagram); an element that owns none gets a new decision table diagram of the
 * project's diagram model first.
 */
public final class IxdeVan {

	/** The diagram type an element without a diagram of its own is given. */
	public static final String DIAGRAM_TYPE = "DecisionTableDiagram";

	private IxdeVan() {
	}

	public static Diagram2 openDiagram(ModelElement3 element, DiagramModel2 diagrams) {
		if (element == null) {
			return null;
		}
		Diagram2[] owned = element.toSubDiagramArray();
		Diagram2 diagram = owned != null && owned.length > 0 ? owned[0] : null;
		if (diagram == null && diagrams != null) {
			diagram = diagrams.createDiagram(DIAGRAM_TYPE);
			if (diagram != null) {
				element.addSubDiagram(diagram);
			}
		}
		WorkbenchView workbench = ExplorerEvents.getInstance().getPresenter();
		if (diagram != null && workbench != null) {
			workbench.openDiagrams(new Diagram2[] { diagram });
		}
		return diagram;
	}
}
