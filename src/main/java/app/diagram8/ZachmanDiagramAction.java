package app.diagram8;

/**
 * Menu action that creates a Zachman Framework (diagram type "ZachmanDiagram"), with its icon.
 */
public class ZachmanDiagramAction extends DiagramAction2 {

	public ZachmanDiagramAction() {
		super("ZachmanDiagram", "Zachman Framework", "icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png");
	}
}
