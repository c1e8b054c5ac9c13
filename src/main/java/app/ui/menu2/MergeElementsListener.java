package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.merge.ElementMerger;

/**
 * Starts ElementMerger's merge on the menu repository's root, with the root window of the
 * component the menu was invoked on.
 */
class MergeElementsListener implements ActionListener {

	final ModelTreeMenu2 outer;

	MergeElementsListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ElementMerger.mergeElements(this.outer.context.getRoot(),
				SwingUtilities.getRoot(this.outer.getInvoker()));
	}
}
