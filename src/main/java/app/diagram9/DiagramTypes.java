package app.diagram9;

import app.diagram.Diagram2;
import app.view.DiagramView;

/**
 * The diagram kinds the IDE names by number when it asks for a diagram or hears of one: a kind's
 * number is its place in this list of the diagram types the reports name.
 */
class DiagramTypes {

	private static final String[] NAMES = {
		app.report.diagram.DiagramTypes.USE_CASE_DIAGRAM,
		app.report.diagram.DiagramTypes.CLASS_DIAGRAM,
		app.report.diagram.DiagramTypes.INTERACTION_DIAGRAM,
		app.report.diagram.DiagramTypes.COMMUNICATION_DIAGRAM,
		app.report.diagram.DiagramTypes.STATE_DIAGRAM,
		app.report.diagram.DiagramTypes.ACTIVITY_DIAGRAM,
		app.report.diagram.DiagramTypes.COMPONENT_DIAGRAM,
		app.report.diagram.DiagramTypes.DEPLOYMENT_DIAGRAM,
		app.report.diagram.DiagramTypes.PACKAGE_DIAGRAM,
		app.report.diagram.DiagramTypes.OBJECT_DIAGRAM,
		app.report.diagram.DiagramTypes.COMPOSITE_STRUCTURE_DIAGRAM,
		app.report.diagram.DiagramTypes.INTERACTION_OVERVIEW_DIAGRAM,
		app.report.diagram.DiagramTypes.ER_DIAGRAM,
		app.report.diagram.DiagramTypes.TEXTUAL_ANALYSIS,
		app.report.diagram.DiagramTypes.BUSINESS_PROCESS_DIAGRAM,
	};

	private DiagramTypes() {
	}

	/** The number of the view's diagram type; -1 for a view without a diagram or of another type. */
	static int typeOf(DiagramView view) {
		Diagram2 diagram = view.getToolbox();
		String type = diagram == null ? null : diagram.getDiagramType();
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(type)) {
				return i;
			}
		}
		return -1;
	}

	/** The diagram type of the number; null for a number out of the list. */
	static String nameOf(int type) {
		return type >= 0 && type < NAMES.length ? NAMES[type] : null;
	}
}
