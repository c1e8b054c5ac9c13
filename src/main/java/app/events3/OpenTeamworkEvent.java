/*
 * Queued command routed under OPEN_CURRENT_SELECTED_PROJECT_FOR_TEAMWORK carrying one flag fixed
 * at construction and read through isFromCurrent; its hooks do nothing.
 */
package app.events3;

import command.QueuedCommand;

public class OpenTeamworkEvent extends QueuedCommand {
	
	private boolean fromCurrent;
	
	public OpenTeamworkEvent(boolean _fromCurrent) {
		fromCurrent =  _fromCurrent;
	}
	
	public boolean isFromCurrent() {
		return fromCurrent;
	}
	
	public String getProcessorKey() {
		return "OPEN_CURRENT_SELECTED_PROJECT_FOR_TEAMWORK";
	}
	
	public void onSent() {
	}
	
	public void onAcknowledged() {
	}

}
