/*
 * Orders TextMatch objects by ascending start offset so that DiagramReporter can merge overlapping
 * highlight ranges in a single pass; matches with equal starts compare as equal.
 */
package app.export.sections;

import java.util.Comparator;

class MatchPositionComparator implements Comparator {

	final DiagramReporter owner;

	MatchPositionComparator(DiagramReporter owner) {
		this.owner = owner;
	}

	public int compare(Object element1, Object element2) {
		TextMatch s1 = (TextMatch) element1;
		TextMatch s2 = (TextMatch) element2;

		return s1.getStart() - s2.getStart();
	}
}
