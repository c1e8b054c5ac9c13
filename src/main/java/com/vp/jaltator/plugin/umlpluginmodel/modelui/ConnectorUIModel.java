package com.vp.jaltator.plugin.umlpluginmodel.modelui;

/**
 * A connector of a diagram and the shapes or connectors at its two ends.
 */
public interface ConnectorUIModel extends UIModel {

	UIModel getFromUIModel();

	UIModel getToUIModel();

	void r_setFromUIModel(UIModel fromUIModel);

	void r_setToUIModel(UIModel toUIModel);
}
