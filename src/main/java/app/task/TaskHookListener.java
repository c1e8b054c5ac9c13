/*
 * Callbacks for a global hook around task runs. While isBusy returns true, TaskRunner starts tasks
 * through their options rather than through the event queue.
 */
package app.task;

import app.task.Task;

public interface TaskHookListener
{
	void onStart( Task task );
	void onEnd( Task task );
	void onBegin( Task task );
	void onStep( Task task );
	void onMessage( Task task );
	void onAbort( Task task );
	boolean isBusy();
}
