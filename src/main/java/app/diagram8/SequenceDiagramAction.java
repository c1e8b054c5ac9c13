package app.diagram8;

/**
 * Menu action that creates a Sequence Diagram, with its icon.
 */
public class SequenceDiagramAction extends DiagramAction2 {

	public SequenceDiagramAction() {
		super("SequenceDiagram", "Sequence Diagram", "icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png");
	}
}
