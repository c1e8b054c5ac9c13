package app.diagram8;

/**
 * Menu action that creates a ORM Diagram (diagram type "ORMDiagram"), with its icon.
 */
public class OrmDiagramAction extends DiagramAction2 {

	public OrmDiagramAction() {
		super("ORMDiagram", "ORM Diagram", "icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png");
	}
}
