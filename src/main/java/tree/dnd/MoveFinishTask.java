/*
 * Hands the move's drop node and dragged nodes to the owner's completeMove.
 */
package tree.dnd;

class MoveFinishTask implements Runnable
{
	final MoveTask task;

	MoveFinishTask(MoveTask task)
	{
		this.task = task;
	}

	public void run()
	{
		task.owner.completeMove(task.dropNode, task.nodes);
	}
}
