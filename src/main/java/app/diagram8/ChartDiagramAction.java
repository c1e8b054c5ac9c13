package app.diagram8;

/**
 * Menu action that creates a Chart Diagram (diagram type "ChartDiagram"), with its icon.
 */
public class ChartDiagramAction extends DiagramAction2 {

	public ChartDiagramAction() {
		super("ChartDiagram", "Chart Diagram", "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png");
	}
}
