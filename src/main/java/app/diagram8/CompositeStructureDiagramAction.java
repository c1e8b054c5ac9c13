package app.diagram8;

/**
 * Menu action that creates a Composite Structure Diagram (diagram type "CompositeStructureDiagram"), with its icon.
 */
public class CompositeStructureDiagramAction extends DiagramAction2 {

	public CompositeStructureDiagramAction() {
		super("CompositeStructureDiagram", "Composite Structure Diagram", "icons/JALTATOR/diagram/compositestructure/NewCompositeStructurePaper.png");
	}
}
