package app.ui.listrender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.UiScale;

// Moves the split-pane divider to the scaled position 250 and refreshes the browser.
class Divider250Listener implements ActionListener {
	Divider250Listener(UseCaseBrowser owner) { this.owner = owner; }
	final UseCaseBrowser owner;
	public void actionPerformed(ActionEvent ae) {
		// The position is scaled so the divider keeps the same share of the pane at any UI scale.
		owner.splitPane.setDividerLocation( UiScale.getInstance().scale(250) );
		owner.refresh();
	}
}
