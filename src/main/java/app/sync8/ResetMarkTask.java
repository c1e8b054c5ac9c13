/*
 * Runnable that sets one fixed property of a diagram to false; SymbolEntry queues it for
 * referenced diagrams.
 */
package app.sync8;

import app.diagram.Diagram2;

class ResetMarkTask implements Runnable
{
	final Diagram2 symbol;
	final SymbolEntry owner;
	
	ResetMarkTask(SymbolEntry owner, Diagram2 symbol)
	{
		this.owner = owner;
		this.symbol = symbol;
	}
	
	public void run()
	{
		this.symbol.setProperty("0RlClDm", Boolean.FALSE);
	}
}
