/*
 * Used by BrowserPane to wrap the TransferHandler paste action under the same name, so the pane's
 * key binding finds this wrapper.
 */
package app.browser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Marks the pane before running the wrapped action.
 */
class DelegatingAction extends AbstractAction {

	final Action delegate;
	final BrowserPane pane;
	
	DelegatingAction(BrowserPane _pane, String name, Action _delegate) {
		super(name);
		this.pane = _pane;
		this.delegate = _delegate;
		
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		pane.actionFired = true;
		delegate.actionPerformed(arg0);
	}

}
