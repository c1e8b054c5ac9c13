package app.diagram8;

/**
 * Menu action that creates a Implementation Plan Diagram (diagram type "ArchitectureRoadmap"), with its icon.
 */
public class ArchitectureRoadmapAction extends DiagramAction2 {

	public ArchitectureRoadmapAction() {
		super("ArchitectureRoadmap", "Implementation Plan Diagram", "icons/JALTATOR/diagram/architectureroadmap/NewArchitectureRoadmapPaper.png");
	}
}
