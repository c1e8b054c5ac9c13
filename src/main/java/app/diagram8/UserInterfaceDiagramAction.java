package app.diagram8;

/**
 * Menu action that creates a User Interface (diagram type "UserInterfaceDiagram"), with its icon.
 */
public class UserInterfaceDiagramAction extends DiagramAction2 {

	public UserInterfaceDiagramAction() {
		super("UserInterfaceDiagram", "User Interface", "icons/JALTATOR/diagram/userinterface/NewUserInterfacePaper.png");
	}
}
