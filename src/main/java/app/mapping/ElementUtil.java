package app.mapping;

import java.util.LinkedHashSet;
import java.util.Set;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Helpers over the elements of a diagram.
 */
public class ElementUtil {

	/**
	 * The elements a command on the selection works on: the selected elements with the shapes
	 * nested in them, then each connector of the diagram that has an end among these, since a
	 * connector can't stand without both its ends.
	 */
	public static DiagramElement[] collectElements(DiagramElement[] selection, Diagram2 diagram) {
		Set<DiagramElement> collected = new LinkedHashSet<DiagramElement>();
		if (selection != null) {
			for (DiagramElement element : selection) {
				addWithChildren(collected, element);
			}
		}
		DiagramElement[] all = diagram.getAllElements();
		if (all != null) {
			for (DiagramElement element : all) {
				if (element instanceof Connector) {
					Connector connector = (Connector) element;
					if (collected.contains(connector.getFrom()) || collected.contains(connector.getTo())) {
						collected.add(connector);
					}
				}
			}
		}
		return collected.toArray(new DiagramElement[0]);
	}

	private static void addWithChildren(Set<DiagramElement> collected, DiagramElement element) {
		if (element == null || !collected.add(element)) {
			return;
		}
		DiagramNode[] children = element.getChildren();
		if (children != null) {
			for (DiagramNode child : children) {
				addWithChildren(collected, child);
			}
		}
	}
}
