package app.ui.usecase;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listener which resets {@link UseCaseListPanel#popupVisible} and hides the
 * flag icons when popup menu becomes invisible.
 */
class PopupVisibilityListener implements PopupMenuListener {

	final UseCaseListPanel panel;

	PopupVisibilityListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	/**
	 * Both closing and cancelling reset the same state, so the flags are hidden however the popup
	 * goes away.
	 */
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		panel.menuOpen=false;
		panel.setFirstHighlight(false);
		panel.setSecondHighlight(false);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		panel.menuOpen=false;
		panel.setFirstHighlight(false);
		panel.setSecondHighlight(false);
	}

}
