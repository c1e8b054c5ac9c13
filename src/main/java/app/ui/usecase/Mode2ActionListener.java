/*
 * Menu action that stores list mode 2 in the UI options and refreshes the panel.
 */
package app.ui.usecase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

/**
 * Sets current mode to 2.
 */
class Mode2ActionListener implements ActionListener {

	final UseCaseListPanel panel;

	Mode2ActionListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	public void actionPerformed(ActionEvent event) {
		// The old mode is read before setListMode overwrites it. Leaving mode 4 gives
		// refresh(false), any other old mode gives refresh(true).
		boolean doRefresh=
				OptionsRegistry.getInstance().getUiOptions().getListMode()!=4;
		OptionsRegistry.getInstance().getUiOptions().setListMode((byte)2);
		panel.refresh(doRefresh);
	}

}
