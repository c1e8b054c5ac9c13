package app.diagram8;

/**
 * Menu action that creates a CMMN Diagram, with its icon.
 */
public class CmmnDiagramAction extends DiagramAction2 {

	public CmmnDiagramAction() {
		super("CmmnDiagram", "CMMN Diagram", "icons/JALTATOR/diagram/cmmn/NewCMMNPaper.png");
	}
}
