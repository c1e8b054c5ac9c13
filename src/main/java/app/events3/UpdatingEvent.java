/*
 * Direct command routed under UPDATING carrying one updating flag, false until setUpdating is
 * called; its send and acknowledgement hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class UpdatingEvent extends DirectCommand {
	
	private boolean updating;
	
	public void setUpdating(boolean _updating) {
		updating = _updating;
	}
	
	public boolean isUpdating() {
		return updating;
	}

	public String getProcessorKey() {
		return "UPDATING";
	}

	public void onSent() {
		// do nothing
	}

	public void onAcknowledged() {
		// do nothing
	}
	
}
