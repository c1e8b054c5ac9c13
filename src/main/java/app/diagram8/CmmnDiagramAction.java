package app.diagram8;

/**
 * Menu action that creates a CMMN Diagram (diagram type "CMMNDiagram"), with its icon.
 */
public class CmmnDiagramAction extends DiagramAction2 {

	public CmmnDiagramAction() {
		super("CMMNDiagram", "CMMN Diagram", "icons/JALTATOR/diagram/cmmn/NewCMMNPaper.png");
	}
}
