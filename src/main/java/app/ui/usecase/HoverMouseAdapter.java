package app.ui.usecase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the panel's flag icons while the mouse is over the component and
 * hides them when it leaves.
 */
class HoverMouseAdapter extends MouseAdapter {

	final UseCaseListPanel panel;

	HoverMouseAdapter(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		panel.setFirstHighlight(true);
		panel.setSecondHighlight(true);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		panel.setFirstHighlight(false);
		panel.setSecondHighlight(false);
	}

}
