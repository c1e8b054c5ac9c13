package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The description of a use case: its items in order.
 */
public interface UseCaseDescription extends ModelElement {

	UseCaseDescriptionItem[] getUseCaseDescriptionItems();

	void r_addUseCaseDescriptionItem(UseCaseDescriptionItem item);
}
