package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A step of a flow of events.
 */
public interface FlowOfEventItem extends ModelElement {

	String getEventType();

	String getItemValue();

	int getSequenceNumber();
}
