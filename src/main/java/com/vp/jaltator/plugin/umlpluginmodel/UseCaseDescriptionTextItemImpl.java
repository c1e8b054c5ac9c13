package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A text item of a use case description. Model type 't'.
 */
public class UseCaseDescriptionTextItemImpl extends ModelElementImpl implements UseCaseDescriptionItem {
	public String getItemValue() {
		return getPropertyAsString("value");
	}

	public int getSequenceNumber() {
		return getPropertyAsInt("sequenceNumber");
	}

	public char getModelType() {
		return 't';
	}
}
