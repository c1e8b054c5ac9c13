package app.diagram8;

/**
 * Menu action that creates a Android Tablet Wireframe (diagram type "WFAndroidTabletDiagram"), with its icon.
 */
public class WfAndroidTabletDiagramAction extends DiagramAction2 {

	public WfAndroidTabletDiagramAction() {
		super("WFAndroidTabletDiagram", "Android Tablet Wireframe", "icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidTablet.png");
	}
}
