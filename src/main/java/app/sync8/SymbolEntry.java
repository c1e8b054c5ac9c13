/*
 * Wraps a diagram that the import reuses. At construction it queues Swing event-thread work: a
 * referenced diagram is marked and gets a property reset, and an unreferenced symbolic one is
 * processed. The mark stays fixed, and refresh hands it to a CleanupTask, which reports removal
 * only for marked diagrams.
 */
package app.sync8;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

public class SymbolEntry
{
	private final Diagram2 symbol;
	private final boolean marked;
	
	public SymbolEntry(Diagram2 symbol, DiagramModel2 processor)
	{
		this.symbol = symbol;
		if (processor.isReferenced(symbol))
		{
			this.marked = true;
			SwingUtilities.invokeLater(new ResetMarkTask(this, symbol));
		}
		else if (symbol.isSymbolic())
		{
			this.marked = false;
			SwingUtilities.invokeLater(new ProcessTask(this, processor, symbol));
		}
		else
		{
			this.marked = false;
		}
	}
	
	public Diagram2 getSymbol()
	{
		return this.symbol;
	}
	
	public boolean isMarked()
	{
		return this.marked;
	}
	
	public void refresh()
	{
		Runnable refreshTask = new CleanupTask(this.symbol, this.marked);
		// On the event thread the cleanup runs at once; from any other thread it is queued.
		if (SwingUtilities.isEventDispatchThread())
		{
			refreshTask.run();
		}
		else
		{
			SwingUtilities.invokeLater(refreshTask);
		}
	}
}
