package app.diagram8;

/**
 * Menu action that creates a Package Diagram (diagram type "PackageDiagram"), with its icon.
 */
public class PackageDiagramAction extends DiagramAction2 {

	public PackageDiagramAction() {
		super("PackageDiagram", "Package Diagram", "icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png");
	}
}
