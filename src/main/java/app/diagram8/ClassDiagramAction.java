package app.diagram8;

/**
 * Menu action that creates a Class Diagram (diagram type "ClassDiagram"), with its icon.
 */
public class ClassDiagramAction extends DiagramAction2 {

	public ClassDiagramAction() {
		super("ClassDiagram", "Class Diagram", "icons/JALTATOR/diagram/classdiagram/NewClassPaper.png");
	}
}
