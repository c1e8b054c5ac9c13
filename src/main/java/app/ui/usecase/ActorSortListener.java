package app.ui.usecase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

/**
 * The sort menu's "Primary Actor" item: sets the list mode to 2, the index of its item in the menu.
 */
class ActorSortListener implements ActionListener {

	final UseCaseListPanel panel;

	ActorSortListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	public void actionPerformed(ActionEvent event) {
		boolean doRefresh=
				OptionsRegistry.getInstance().getUiOptions().getListMode()!=4;
		OptionsRegistry.getInstance().getUiOptions().setListMode((byte)2);
		panel.refresh(doRefresh);
	}

}
