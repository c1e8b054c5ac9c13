/*
 * Runnable that passes one diagram to the given diagram model's process method; SymbolEntry queues
 * it on the Swing event thread.
 */
package app.sync8;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class ProcessTask implements Runnable
{
	final DiagramModel2 processor;
	final Diagram2 symbol;
	final SymbolEntry owner;
	
	ProcessTask(SymbolEntry owner, DiagramModel2 processor, Diagram2 symbol)
	{
		this.owner = owner;
		this.processor = processor;
		this.symbol = symbol;
	}
	
	public void run()
	{
		this.processor.process(this.symbol);
	}
}
