package app.diagram8;

/**
 * Menu action that creates a Service Participant Diagram (diagram type "SoaMLServiceParticipantDiagram"), with its icon.
 */
public class ServiceParticipantDiagramAction extends DiagramAction2 {

	public ServiceParticipantDiagramAction() {
		super("SoaMLServiceParticipantDiagram", "Service Participant Diagram", "icons/JALTATOR/diagram/participantdiagram/NewParticipantPaper.png");
	}
}
