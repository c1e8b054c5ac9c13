package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A message of a sequence diagram. Model type 'v'.
 */
public class SequenceMessageImpl extends ModelElementImpl {
	public String getSequenceNumber() {
		return getPropertyAsString("sequenceNumber");
	}

	public char getModelType() {
		return 'v';
	}
}
