package app.diagram8;

/**
 * Menu action that creates a Sequence Diagram (diagram type "InteractionDiagram"), with its icon.
 */
public class SequenceDiagramAction extends DiagramAction2 {

	public SequenceDiagramAction() {
		super("InteractionDiagram", "Sequence Diagram", "icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png");
	}
}
