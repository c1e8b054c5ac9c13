/*
 * Orders diagram elements by ascending x by subtracting positions; the raw Comparator casts both
 * arguments to DiagramElement, so other types fail.
 */
package app.briralia.layout;

import java.util.Comparator;

import app.diagram.DiagramElement;

class PositionComparator implements Comparator {

	final TextSequenceImporter owner;

	PositionComparator(TextSequenceImporter owner) {
		this.owner = owner;
	}

	public int compareX(DiagramElement elem1, DiagramElement elem2) {
		return elem1.getX() - elem2.getX();
	}

	public int compare(Object o1, Object o2) {
		return compareX((DiagramElement) o1, (DiagramElement) o2);
	}
}
