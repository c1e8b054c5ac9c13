/*
 * Forwards the Show View toggle's new state to the dialog, which shows the preview's primary pane
 * when pressed and the default card when released.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

class ShowViewListener implements ActionListener {

	final JToggleButton button;
	final CommitDialog dialog;

	ShowViewListener(CommitDialog aThis, JToggleButton view) {
		dialog = aThis;
		this.button = view;
	}

	public void actionPerformed(ActionEvent e) {
		boolean view = button.isSelected();
		dialog.showView(view);
	}
}
