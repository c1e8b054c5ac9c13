package app.diagram8;

/**
 * Menu action that creates a Activity Diagram (diagram type "ActivityDiagram"), with its icon.
 */
public class ActivityDiagramAction extends DiagramAction2 {

	public ActivityDiagramAction() {
		super("ActivityDiagram", "Activity Diagram", "icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png");
	}
}
