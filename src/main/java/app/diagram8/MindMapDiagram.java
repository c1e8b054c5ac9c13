/*
 * Supplies DiagramAction2 the mind map diagram's key, label and icon path.
 */
package app.diagram8;

public class MindMapDiagram extends DiagramAction2 {

	public MindMapDiagram() {
		super("MindMapDiagram", "Mind Mapping Diagram",
				"icons/JALTATOR/diagram/mindmapdiagram/NewMindMapPaper.png");
	}
}
