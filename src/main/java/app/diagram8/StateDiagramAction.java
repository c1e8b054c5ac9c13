package app.diagram8;

/**
 * Menu action that creates a State Machine Diagram (diagram type "StateDiagram"), with its icon.
 */
public class StateDiagramAction extends DiagramAction2 {

	public StateDiagramAction() {
		super("StateDiagram", "State Machine Diagram", "icons/JALTATOR/diagram/statediagram/NewStatePaper.png");
	}
}
