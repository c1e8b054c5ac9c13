/*
 * Direct command routed under POPUP_MENU_SHOWN carrying one shown flag, false until setShown is
 * called; its send and acknowledgement hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class PopupMenuShownEvent extends DirectCommand {
	
	private boolean shown;
	
	public void setShown(boolean _shown) {
		shown = _shown;
	}
	
	public boolean isShown() {
		return shown;
	}

	public String getProcessorKey() {
		return "POPUP_MENU_SHOWN";
	}

	public void onSent() {
		// do nothing
	}

	public void onAcknowledged() {
		// do nothing
	}
	
}
