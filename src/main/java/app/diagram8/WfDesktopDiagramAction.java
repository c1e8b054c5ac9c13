package app.diagram8;

/**
 * Menu action that creates a Desktop Wireframe, with its icon.
 */
public class WfDesktopDiagramAction extends DiagramAction2 {

	public WfDesktopDiagramAction() {
		super("WFDesktopDiagram", "Desktop Wireframe", "icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png");
	}
}
