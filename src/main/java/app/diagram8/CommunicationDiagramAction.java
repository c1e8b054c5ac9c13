package app.diagram8;

/**
 * Menu action that creates a Communication Diagram (diagram type "CommunicationDiagram"), with its icon.
 */
public class CommunicationDiagramAction extends DiagramAction2 {

	public CommunicationDiagramAction() {
		super("CommunicationDiagram", "Communication Diagram", "icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png");
	}
}
