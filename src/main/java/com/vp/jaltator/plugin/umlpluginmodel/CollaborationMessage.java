package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A message between two objects of a collaboration.
 */
public interface CollaborationMessage extends ModelElement {

	ModelElement getFrom();

	ModelElement getTo();

	void r_setFrom(ModelElement from);

	void r_setTo(ModelElement to);

	String getSequenceNumber();
}
