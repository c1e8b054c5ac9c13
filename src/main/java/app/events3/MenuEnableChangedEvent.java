/*
 * Queued, not direct, command routed under MENU_ENABLE_CHANGED with no data and empty hooks.
 */
package app.events3;

import command.QueuedCommand;

public class MenuEnableChangedEvent extends QueuedCommand  {
	
	public String getProcessorKey() {
		return "MENU_ENABLE_CHANGED";
	}
	
	public void onSent() {
	}
	
	public void onAcknowledged() {
	}

}
