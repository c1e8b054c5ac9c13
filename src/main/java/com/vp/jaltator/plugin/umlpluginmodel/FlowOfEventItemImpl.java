package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A step of a flow of events. Model type 's'.
 */
public class FlowOfEventItemImpl extends ModelElementImpl implements FlowOfEventItem {
	public String getEventType() {
		return getPropertyAsString("eventType");
	}

	public String getItemValue() {
		return getPropertyAsString("value");
	}

	public int getSequenceNumber() {
		return getPropertyAsInt("sequenceNumber");
	}

	public char getModelType() {
		return 's';
	}
}
