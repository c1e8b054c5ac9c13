/*
 * Direct command routed under the BLOCK_UI key that carries one blocked flag; its send and
 * acknowledgement hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class BlockUiEvent extends DirectCommand {
	
	private boolean blocked;
	
	public void setBlocked(boolean _blocked) {
		blocked = _blocked;
	}
	
	public boolean isBlocked() {
		return blocked;
	}

	public String getProcessorKey() {
		return "BLOCK_UI";
	}

	public void onSent() {
		// do nothing
	}

	public void onAcknowledged() {
		// do nothing
	}
	
}
