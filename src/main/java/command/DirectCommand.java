/*
 * AbstractCommand subclass that Executor runs at once on the caller's thread, unlike
 * QueuedCommand.
 */
package command;

public abstract class DirectCommand extends AbstractCommand {
	
	public DirectCommand() {
		super();
	}
}
