package app.diagram8;

/**
 * Menu action that creates a Textual Analysis Diagram, with its icon.
 */
public class TextualAnalysisAction extends DiagramAction2 {

	public TextualAnalysisAction() {
		super("TextualAnalysis", "Textual Analysis Diagram", "icons/JALTATOR/diagram/textualanalysis/NewTextualAnalysisPaper.png");
	}
}
