package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An item of a use case description.
 */
public interface UseCaseDescriptionItem extends ModelElement {

	String getItemValue();

	int getSequenceNumber();
}
