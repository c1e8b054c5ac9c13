/*
 * Direct command routed under SHOW_VIEW carrying one view key character fixed at construction; its
 * hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class ShowViewEvent extends DirectCommand {
	
	private char viewKey;
	
	public ShowViewEvent(char _viewKey) {
		viewKey = _viewKey;
	}
	
	public char getViewKey() {
		return viewKey;
	}

	public String getProcessorKey() {
		return "SHOW_VIEW";
	}

	public void onSent() {
		// does nothing
	}

	public void onAcknowledged() {
		// does nothing
	}

}
