package app.diagram8;

/**
 * Menu action that creates a iPhone Wireframe (diagram type "WFIPhoneDiagram"), with its icon.
 */
public class WfIphoneDiagramAction extends DiagramAction2 {

	public WfIphoneDiagramAction() {
		super("WFIPhoneDiagram", "iPhone Wireframe", "icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPhone.png");
	}
}
