package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow of events. Model type 'u'.
 */
public class FlowOfEventItemContainerImpl extends ModelElementImpl implements FlowOfEventItemContainer {
	private final List items = new ArrayList();

	public FlowOfEventItem[] getItems() {
		prepare();
		return (FlowOfEventItem[]) items.toArray(new FlowOfEventItem[items.size()]);
	}

	public void r_addItem(FlowOfEventItem item) {
		if (item != null && !items.contains(item)) {
			items.add(item);
		}
	}

	public String getItemValue() {
		return getPropertyAsString("value");
	}

	public int getSequenceNumber() {
		return getPropertyAsInt("sequenceNumber");
	}

	public char getModelType() {
		return 'u';
	}
}
