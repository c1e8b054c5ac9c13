package app.diagram8;

/**
 * Menu action that creates a Desktop Wireframe (diagram type "WFDesktopDiagram"), with its icon.
 */
public class WfDesktopDiagramAction extends DiagramAction2 {

	public WfDesktopDiagramAction() {
		super("WFDesktopDiagram", "Desktop Wireframe", "icons/JALTATOR/diagram/wireframediagram/desktop/NewWireframeDiagramDesktop.png");
	}
}
