package app.diagram8;

/**
 * Menu action that creates a Parametric Diagram (diagram type "ParametricDiagram"), with its icon.
 */
public class ParametricDiagramAction extends DiagramAction2 {

	public ParametricDiagramAction() {
		super("ParametricDiagram", "Parametric Diagram", "icons/JALTATOR/diagram/parametricdiagram/NewParametricPaper.png");
	}
}
