package report.sections;

import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Comparator;

/**
 * Compares sequence entries by the sequence number of their first element
 */
class SequenceComparator implements Comparator {

	final RelationshipSection owner;

	SequenceComparator(RelationshipSection owner) {
	    this.owner = owner;
	}

	/**
	 * Orders entries by the integer "value" of the first element's sequenceNumber property, for
	 * example 3 before 7.
	 */
	public int compare(Object a, Object b) {
	    SequenceEntry seqEntryA = (SequenceEntry) a;
	    SequenceEntry seqEntryB = (SequenceEntry) b;
	    XmlElement seqPropertyA = ModelFinder.findModelProperty(
	            seqEntryA.getFirst(), "sequenceNumber");
	    XmlElement seqPropertyB = ModelFinder.findModelProperty(
	            seqEntryB.getFirst(), "sequenceNumber");
	    // An entry that lacks the property sorts after those that have it, and among those by id.
	    if (seqPropertyA != null && seqPropertyB != null) {
		int seqA = seqPropertyA.getIntAttribute("value");
		int seqB = seqPropertyB.getIntAttribute("value");
		// Subtraction gives the sign of the order, for example 3 - 7 = -4.
		return seqA - seqB;
	    }
	    if (seqPropertyA != null)
		return -1;
	    if (seqPropertyB != null)
		return 1;
	    return seqEntryA.getFirst().getAttribute("id", "").compareTo(seqEntryB.getFirst().getAttribute("id", ""));
	}
}
