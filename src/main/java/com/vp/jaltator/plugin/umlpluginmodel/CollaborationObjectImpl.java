package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * An object of a collaboration. Model type 'k'.
 */
public class CollaborationObjectImpl extends ModelElementImpl implements CollaborationObject {
	private final List fromMessages = new ArrayList();

	public CollaborationMessage[] getFromMessages() {
		prepare();
		return (CollaborationMessage[]) fromMessages.toArray(new CollaborationMessage[fromMessages.size()]);
	}

	public void r_addFromMessage(CollaborationMessage item) {
		if (item != null && !fromMessages.contains(item)) {
			fromMessages.add(item);
		}
	}

	private final List toMessages = new ArrayList();

	public CollaborationMessage[] getToMessages() {
		prepare();
		return (CollaborationMessage[]) toMessages.toArray(new CollaborationMessage[toMessages.size()]);
	}

	public void r_addToMessage(CollaborationMessage item) {
		if (item != null && !toMessages.contains(item)) {
			toMessages.add(item);
		}
	}

	public String getSequenceNumber() {
		return getPropertyAsString("sequenceNumber");
	}

	public char getModelType() {
		return 'k';
	}
}
