package app.ui.usecase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

/**
 * The sort menu's "Rank" item: sets the list mode to 3, the index of its item in the menu.
 */
class RankSortListener implements ActionListener {

	final UseCaseListPanel panel;

	RankSortListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	public void actionPerformed(ActionEvent event) {
		boolean doRefresh=
				OptionsRegistry.getInstance().getUiOptions().getListMode()!=4;
		OptionsRegistry.getInstance().getUiOptions().setListMode((byte)3);
		panel.refresh(doRefresh);
	}

}
