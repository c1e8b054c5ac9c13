package com.vp.jaltator.plugin.umlpluginmodel.modelui;

/**
 * A connector; its ends are linked by the repository the first time they are asked for.
 */
public class ConnectorUIModelImpl extends UIModelImpl implements ConnectorUIModel {
	private UIModel fromUIModel;
	private UIModel toUIModel;

	public UIModel getFromUIModel() {
		prepare();
		return fromUIModel;
	}

	public UIModel getToUIModel() {
		prepare();
		return toUIModel;
	}

	public void r_setFromUIModel(UIModel fromUIModel) {
		this.fromUIModel = fromUIModel;
	}

	public void r_setToUIModel(UIModel toUIModel) {
		this.toUIModel = toUIModel;
	}
}
