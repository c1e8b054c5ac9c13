/*
 * Relays action events, such as menu item clicks, to ToolbarButton.fireAction, which re-targets
 * them at the button.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickDelegate implements ActionListener {
	final ToolbarButton owner;

	ClickDelegate(final ToolbarButton owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.fireAction(e);
	}
}
