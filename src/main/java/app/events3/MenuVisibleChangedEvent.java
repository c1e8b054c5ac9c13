/*
 * Direct command routed under MENU_VISIBLE_CHANGED with no data and empty send and acknowledgement
 * hooks.
 */
package app.events3;

import command.DirectCommand;

public class MenuVisibleChangedEvent extends DirectCommand  {
	
	public String getProcessorKey() {
		return "MENU_VISIBLE_CHANGED";
	}
	
	public void onSent() {
	}
	
	public void onAcknowledged() {
	}

}
