/*
 * Sorts diagram elements by the position of their model element's id in ordering.outer.diagramIds;
 * an id missing from the list gets -1 and sorts before all listed ones.
 */
package teamwork.ui;

import java.util.Comparator;

import app.diagram.DiagramElement;

class OrderComparator implements Comparator {

	final ModelViewIdResolver ordering;

	OrderComparator(ModelViewIdResolver co) {
		super();
		ordering = co;
	}

	public int compareEntries(DiagramElement de1, DiagramElement de2) {
		return getIndex(de1) - getIndex(de2);
	}

	private int getIndex(DiagramElement de) {
		return ordering.outer.diagramIds.indexOf(de.getModelElement().getId());
	}

	/**
	 * Raw-type entry point: both arguments must be DiagramElements or the casts throw.
	 */
	public int compare(Object a, Object b) {
		return compareEntries((DiagramElement)a, (DiagramElement)b);
	}

}
