/*
 * Queues its update task on the Swing event thread each time it is told the state has become true.
 */
package teamwork.ui;

import javax.swing.SwingUtilities;

class DeferredUpdate implements StateListener
{
	final UpdateTask task;
	final PreviewPanel owner;

	DeferredUpdate(PreviewPanel owner, UpdateTask task)
	{
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onStateChanged(boolean state)
	{
		if (state)
		{
			SwingUtilities.invokeLater(task);
		}
	}
}
