package app.diagram8;

/**
 * Menu action that creates a Enhanced PERT Chart (diagram type "PERTChart"), with its icon.
 */
public class PertChartAction extends DiagramAction2 {

	public PertChartAction() {
		super("PERTChart", "Enhanced PERT Chart", "icons/JALTATOR/diagram/pertchart/NewPERTChartPaper.png");
	}
}
