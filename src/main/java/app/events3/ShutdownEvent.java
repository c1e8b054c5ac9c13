/*
 * Direct command routed under the SHUTDOWN key, with no data and empty send and acknowledgement
 * hooks.
 */
package app.events3;

import command.DirectCommand;

public class ShutdownEvent extends DirectCommand {
	
	/**
	 * {@inheritDoc}
	 */
	public String getProcessorKey() {
		return "SHUTDOWN";
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void onSent() {
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void onAcknowledged() {
	}

}
