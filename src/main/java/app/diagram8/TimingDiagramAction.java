package app.diagram8;

/**
 * Menu action that creates a Timing Diagram (diagram type "TimingDiagram"), with its icon.
 */
public class TimingDiagramAction extends DiagramAction2 {

	public TimingDiagramAction() {
		super("TimingDiagram", "Timing Diagram", "icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png");
	}
}
