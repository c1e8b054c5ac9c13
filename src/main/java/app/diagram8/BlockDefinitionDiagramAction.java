package app.diagram8;

/**
 * Menu action that creates a Block Definition Diagram (diagram type "BlockDefinitionDiagram"), with its icon.
 */
public class BlockDefinitionDiagramAction extends DiagramAction2 {

	public BlockDefinitionDiagramAction() {
		super("BlockDefinitionDiagram", "Block Definition Diagram", "icons/JALTATOR/diagram/blockdefinitiondiagram/NewBlockDefinitionPaper.png");
	}
}
