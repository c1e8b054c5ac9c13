package app.diagram12;

import app.model.ModelElement3;

// Temp struct: a message and its sequence number, or a note read for a model (its reference, plain
// text and HTML text)
class MessageEntry {
	/**
	 * Dotted sequence string, compared by SequenceComparator.
	 */
	public final String sequenceNumber;
	public final ModelElement3 message;
	public final String ref;
	public final String text;
	public final String html;

	public MessageEntry(String sequence, ModelElement3 message) {
		this.sequenceNumber = sequence;
		this.message = message;
		this.ref = null;
		this.text = null;
		this.html = null;
	}

	public MessageEntry(String ref, String text, String html) {
		this.sequenceNumber = null;
		this.message = null;
		this.ref = ref;
		this.text = text;
		this.html = html;
	}
}
