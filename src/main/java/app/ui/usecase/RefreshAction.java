package app.ui.usecase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Invokes {@link UseCaseListPanel#refresh(boolean)} (a full rebuild from the entries) when the command is chosen.
 */
class RefreshAction implements ActionListener {

	final UseCaseListPanel panel;

	RefreshAction(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Rebuilds the whole panel.
		panel.refresh(false);
	}

}
