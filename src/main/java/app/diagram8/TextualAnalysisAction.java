package app.diagram8;

/**
 * Menu action that creates a Textual Analysis (diagram type "TextualAnalysis"), with its icon.
 */
public class TextualAnalysisAction extends DiagramAction2 {

	public TextualAnalysisAction() {
		super("TextualAnalysis", "Textual Analysis", "icons/JALTATOR/toolbar/NewTextualAnalysis.png");
	}
}
