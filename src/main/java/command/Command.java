/*
 * Contract for a command: its processor key for routing, its id, and hooks for send,
 * acknowledgement, timeout and failure.
 */
package command;

public interface Command {
	public static int NO_ID = -1;
	public abstract String getProcessorKey();
	public abstract String getCommandId();
	public abstract void onSent();
	public abstract void onAcknowledged();
	public abstract void onTimeout();
	public abstract void onFailed();
}
