/*
 * Inserts the task's nodes under its parent at the child's index, looked up only when this runs.
 */
package tree.dnd;

class IndexResolvingTask implements Runnable
{
	final InsertTask task;

	IndexResolvingTask(InsertTask task)
	{
		this.task = task;
	}

	public void run()
	{
		int at = task.parent.getIndex(task.child);
		task.owner.insertNodes(task.parent, task.nodes, at);
	}
}
