package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.ContainerGraphic;
import app.diagram.DiagramElement;

/**
 * What a diagram's elements hold, for the views that show a part of a diagram.
 */
public class ContentTypes {

	private ContentTypes() {
	}

	/**
	 * The element of the diagram and every element it holds, at any depth: what a preview of that
	 * element shows.
	 */
	public static DiagramElement[] getContents(ContainerGraphic diagram, DiagramElement element) {
		List<DiagramElement> contents = new ArrayList<DiagramElement>();
		addWithContents(element, contents);
		return contents.toArray(new DiagramElement[contents.size()]);
	}

	private static void addWithContents(DiagramElement element, List<DiagramElement> contents) {
		if (element == null || contents.contains(element)) {
			return;
		}
		contents.add(element);
		for (Iterator it = element.getContents(); it != null && it.hasNext();) {
			Object child = it.next();
			if (child instanceof DiagramElement) {
				addWithContents((DiagramElement) child, contents);
			}
		}
	}
}
