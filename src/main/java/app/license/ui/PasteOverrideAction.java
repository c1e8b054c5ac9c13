/*
 * Wraps the host field's paste action so that a pasted host:port is split straight away.
 */
package app.license.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class PasteOverrideAction extends AbstractAction {

	final Action originalAction;

	final ConnectPanel connectPanel;

	PasteOverrideAction(ConnectPanel connectpanel, Action action) {
		super();
		connectPanel = connectpanel;
		originalAction = action;

	}

	public void actionPerformed(ActionEvent event) {
		// Pastes first, so splitHostPort sees the new text.
		originalAction.actionPerformed(event);
		connectPanel.splitHostPort();
	}
}
