package app.diagram8;

/**
 * Menu action that creates a Break Down Structure Diagram (diagram type "BreakdownStructure"), with its icon.
 */
public class BreakdownStructureAction extends DiagramAction2 {

	public BreakdownStructureAction() {
		super("BreakdownStructure", "Break Down Structure Diagram", "icons/JALTATOR/diagram/breakdownstructure/NewBreakdownStructurePaper.png");
	}
}
