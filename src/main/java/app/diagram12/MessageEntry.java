package app.diagram12;

import app.model.ModelElement3;

// Temp struct
class MessageEntry {
	/**
	 * Dotted sequence string, compared by SequenceComparator.
	 */
	public final String sequenceNumber;
	public final ModelElement3 message;

	public MessageEntry(String sequence, ModelElement3 message) {
		this.sequenceNumber = sequence;
		this.message = message;
	}
}
