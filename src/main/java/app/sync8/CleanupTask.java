/*
 * Runnable that, only when its flag is set and the diagram still belongs to a model, tells that
 * model the diagram was removed.
 */
package app.sync8;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class CleanupTask implements Runnable
{
	private final Diagram2 symbol;
	private final boolean notifyOnRun;
	
	public CleanupTask(Diagram2 symbol, boolean notifyOnRun)
	{
		this.symbol = symbol;
		this.notifyOnRun = notifyOnRun;
	}
	
	public void run()
	{
		DiagramModel2 container = this.symbol.getModel();
		if (container != null && this.notifyOnRun)
		{
			container.notifyRemoved(this.symbol);
		}
	}
}
