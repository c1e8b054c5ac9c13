package app.diagram8;

/**
 * Menu action that creates a Zachman Framework, with its icon.
 */
public class ZachmanDiagramAction extends DiagramAction2 {

	public ZachmanDiagramAction() {
		super("ZachmanFramework", "Zachman Framework", "icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png");
	}
}
