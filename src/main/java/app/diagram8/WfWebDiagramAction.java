package app.diagram8;

/**
 * Menu action that creates a Web Wireframe (diagram type "WFWebDiagram"), with its icon.
 */
public class WfWebDiagramAction extends DiagramAction2 {

	public WfWebDiagramAction() {
		super("WFWebDiagram", "Web Wireframe", "icons/JALTATOR/diagram/wireframediagram/web/NewWireframeDiagramWeb.png");
	}
}
