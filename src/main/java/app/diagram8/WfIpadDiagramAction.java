package app.diagram8;

/**
 * Menu action that creates a iPad Wireframe (diagram type "WFIPadDiagram"), with its icon.
 */
public class WfIpadDiagramAction extends DiagramAction2 {

	public WfIpadDiagramAction() {
		super("WFIPadDiagram", "iPad Wireframe", "icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPad.png");
	}
}
