package app.diagram8;

/**
 * Menu action that creates a Android Tablet Wireframe, with its icon.
 */
public class WfAndroidTabletDiagramAction extends DiagramAction2 {

	public WfAndroidTabletDiagramAction() {
		super("WFAndroidTabletDiagram", "Android Tablet Wireframe", "icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png");
	}
}
