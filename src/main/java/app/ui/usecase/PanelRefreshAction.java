package app.ui.usecase;

import java.awt.Component;

import app.layout.Layout;
import app.layout.LayoutSlot;

/**
 * {@link Layout} which notifies the {@link UseCaseListPanel} when its
 * layout callback fires.
 */
class PanelRefreshAction extends Layout {

	final UseCaseListPanel panel;

	/**
	 * Every layout change of the slot is forwarded to the panel.
	 */
	PanelRefreshAction(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	protected void layoutChanged(LayoutSlot comp,Component child) {
		panel.onLayoutChanged();
	}
}
