package app2.navigation;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Opens a diagram element where it is drawn: its diagram opens in an editor (by itself, in its own
 * window, when asked) and the element becomes the diagram's selection.
 */
public class EntityNavigator
{
	public static void open(DiagramElement element)
	{
		open(element, false);
	}

	public static void open(DiagramElement element, boolean openNewWindow)
	{
		Diagram2 diagram = element.getDiagram();
		if (diagram != null && diagram.getDiagramModel() != null)
		{
			diagram.getDiagramModel().openDiagram(null, diagram, openNewWindow);
			diagram.getSelectionModel().setSelected(new DiagramElement[] { element });
			diagram.getDiagramModel().openView(element);
		}
	}
}
