package app.diagram8;

/**
 * Menu action that creates a iPhone Wireframe, with its icon.
 */
public class WfIphoneDiagramAction extends DiagramAction2 {

	public WfIphoneDiagramAction() {
		super("WFIPhoneDiagram", "iPhone Wireframe", "icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png");
	}
}
