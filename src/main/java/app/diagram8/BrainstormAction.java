package app.diagram8;

/**
 * Menu action that creates a Brainstorm (diagram type "Brainstorm"), with its icon.
 */
public class BrainstormAction extends DiagramAction2 {

	public BrainstormAction() {
		super("Brainstorm", "Brainstorm", "icons/JALTATOR/diagram/corkboard/NewCorkBoardPaper.png");
	}
}
