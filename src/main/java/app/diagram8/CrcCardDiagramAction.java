package app.diagram8;

/**
 * Menu action that creates a CRC Card Diagram (diagram type "CRCCardDiagram"), with its icon.
 */
public class CrcCardDiagramAction extends DiagramAction2 {

	public CrcCardDiagramAction() {
		super("CRCCardDiagram", "CRC Card Diagram", "icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png");
	}
}
