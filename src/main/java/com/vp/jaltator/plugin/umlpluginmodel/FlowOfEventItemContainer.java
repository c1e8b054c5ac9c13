package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The flow of events of a use case description: its items in order.
 */
public interface FlowOfEventItemContainer extends UseCaseDescriptionItem {

	FlowOfEventItem[] getItems();

	void r_addItem(FlowOfEventItem item);
}
