package app.diagram8;

/**
 * Menu action that creates a Object Diagram (diagram type "ObjectDiagram"), with its icon.
 */
public class ObjectDiagramAction extends DiagramAction2 {

	public ObjectDiagramAction() {
		super("ObjectDiagram", "Object Diagram", "icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png");
	}
}
