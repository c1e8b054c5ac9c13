package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A message of a collaboration. Model type 'l'.
 */
public class CollaborationMessageImpl extends ModelElementImpl implements CollaborationMessage {
	private ModelElement from;
	private ModelElement to;

	public ModelElement getFrom() {
		prepare();
		return from;
	}

	public ModelElement getTo() {
		prepare();
		return to;
	}

	public void r_setFrom(ModelElement from) {
		this.from = from;
	}

	public void r_setTo(ModelElement to) {
		this.to = to;
	}

	public String getSequenceNumber() {
		return getPropertyAsString("sequenceNumber");
	}

	public char getModelType() {
		return 'l';
	}
}
