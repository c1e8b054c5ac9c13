package app.diagram8;

/**
 * Menu action that creates a Overview Diagram (diagram type "OverviewDiagram"), with its icon.
 */
public class OverviewDiagramAction extends DiagramAction2 {

	public OverviewDiagramAction() {
		super("OverviewDiagram", "Overview Diagram", "icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png");
	}
}
