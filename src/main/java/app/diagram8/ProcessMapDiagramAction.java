package app.diagram8;

/**
 * Menu action that creates a Process Map Diagram (diagram type "ProcessMapDiagram"), with its icon.
 */
public class ProcessMapDiagramAction extends DiagramAction2 {

	public ProcessMapDiagramAction() {
		super("ProcessMapDiagram", "Process Map Diagram", "icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png");
	}
}
