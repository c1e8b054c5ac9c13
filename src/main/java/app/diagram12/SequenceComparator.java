/*
 * Orders MessageEntry objects by dotted sequence numbers such as "1.2.10", comparing one numeric
 * segment at a time from the left; DiagramImporter.getSequenceNumber sorts messages with it. Fresh
 * buffer copies are consumed, so the entries stay unchanged.
 */
package app.diagram12;

import java.util.Comparator;

class SequenceComparator implements Comparator {
	final DiagramImporter importer;

	SequenceComparator(DiagramImporter importer) {
		this.importer = importer;
	}

	public int compare(Object a, Object b) {
		MessageEntry _a = (MessageEntry) a;
		MessageEntry _b = (MessageEntry) b;
		return compareSequence(new StringBuffer(_a.sequenceNumber),
				new StringBuffer(_b.sequenceNumber));
	}

	private int compareSequence(StringBuffer a, StringBuffer b) {
		int i = parseSequenceSegment(a);
		int k = parseSequenceSegment(b);

		if (i == k) {
			// Both sequence numbers are used up
			if (a.length() == 0 && b.length() == 0)
				return 0;
			// Example: "1" against "1.2" ties on the first segment, then the empty rest parses as
			// -1 against 2, so "1" sorts after "1.2".
			return compareSequence(a, b);
		}

		// Segments that are not numbers sort after numbered ones
		if (k < 0 && i >= 0)
			return -1;
		if (i < 0 && k >= 0)
			return 1;

		return i - k;
	}

	/**
	 * Removes the leading segment and its dot from the buffer and parses it; empty or non-numeric
	 * text gives -1.
	 */
	private int parseSequenceSegment(StringBuffer data) {
		int index = data.indexOf(".");
		String sub;

		if (index > -1) {
			sub = data.substring(0, index);
			data.delete(0, index + 1);
		} else {
			sub = data.toString();
			data.delete(0, data.length());
		}

		int result = -1;

		try {
			result = Integer.parseInt(sub);
		} catch (Exception ex) {
			// ignore parse errors, we use the default result
		}

		return result;
	}
}
