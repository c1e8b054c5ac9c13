/*
 * Swaps the page shown in the dialog's host once the list selection settles; adjusting events are
 * skipped, and a cleared selection passes null.
 */
package app.options;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PageSelectionListener implements ListSelectionListener {

	final OptionsDialog owner;

	PageSelectionListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			owner.pageHost.setCurrent((OptionPanel) owner.pageList
					.getSelectedValue());
		}
	}
}
