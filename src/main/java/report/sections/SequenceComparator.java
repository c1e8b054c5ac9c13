package report.sections;

import java.util.Comparator;

/**
 * Compares sequence entries by the sequence number of their first element
 */
class SequenceComparator implements Comparator {

	final RelationshipSection owner;

	SequenceComparator(RelationshipSection owner) {
	    this.owner = owner;
	}

	// Its owner is never used by compare.
	private static final Comparator BY_SEQUENCE_NUMBER = new SequenceNumberComparator(null);

	/**
	 * Orders entries by the integer "value" of the first element's sequenceNumber property, for
	 * example 3 before 7.
	 */
	public int compare(Object a, Object b) {
	    // An entry that lacks the property sorts after those that have it, and among those by id.
	    return BY_SEQUENCE_NUMBER.compare(((SequenceEntry) a).getFirst(), ((SequenceEntry) b).getFirst());
	}
}
