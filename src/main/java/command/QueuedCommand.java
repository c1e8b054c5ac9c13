/*
 * AbstractCommand that Executor routes through CommandQueue's worker thread rather than running it
 * on the caller's thread.
 */
package command;

public abstract class QueuedCommand extends AbstractCommand {
	
	public QueuedCommand() {
		super();
	}
}
