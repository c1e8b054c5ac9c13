package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An object of a collaboration and the messages it sends and receives.
 */
public interface CollaborationObject extends ModelElement {

	CollaborationMessage[] getFromMessages();

	CollaborationMessage[] getToMessages();

	void r_addFromMessage(CollaborationMessage message);

	void r_addToMessage(CollaborationMessage message);
}
