package app.ui.usecase;

import java.awt.Component;

import app.action.ActionButton;
import app.layout.Layout;

/**
 * {@link Layout} of the "No use case has been created yet" message: following its "create one"
 * link starts a new use case in the {@link UseCaseListPanel}.
 */
class PanelRefreshAction extends Layout {

	final UseCaseListPanel panel;

	/**
	 * Every link followed is forwarded to the panel.
	 */
	PanelRefreshAction(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void linkActivated(ActionButton link,Component source) {
		panel.startCreate();
	}
}
