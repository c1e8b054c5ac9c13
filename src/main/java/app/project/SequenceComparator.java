package app.project;

import java.util.Comparator;

import app.model.ModelElement3;

/**
 * Compares model objects solely based on their integer sequence number. 
 * Objects that are not {@linkplain ModelElement3} instances compare equal.
 */
class SequenceComparator implements Comparator {
	
	/**
	 * Sequence numbers are compared by subtraction, which overflows when they lie far apart, for
	 * example near Integer.MIN_VALUE and Integer.MAX_VALUE.
	 */
	public int compare(Object a, Object b) {
		if (a instanceof ModelElement3 && b instanceof ModelElement3) {
			ModelElement3 o1 = (ModelElement3) a;
			ModelElement3 o2 = (ModelElement3) b;
			int n1 = o1.getModelPropertyAsInt("sequenceNumber");
			int n2 = o2.getModelPropertyAsInt("sequenceNumber");
			return n1 - n2;
		}
		return 0;
	}
	
}
