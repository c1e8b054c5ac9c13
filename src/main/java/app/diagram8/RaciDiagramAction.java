package app.diagram8;

/**
 * Menu action that creates a RACI Diagram, with its icon.
 */
public class RaciDiagramAction extends DiagramAction2 {

	public RaciDiagramAction() {
		super("RACIDiagram", "RACI Diagram", "icons/JALTATOR/diagram/raci/NewRACIPaper.png");
	}
}
