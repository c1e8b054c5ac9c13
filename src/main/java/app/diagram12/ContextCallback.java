/*
 * Deferred step that DiagramContext.applyCallbacks runs, passing the context itself.
 */
package app.diagram12;

public abstract interface ContextCallback
{
	public abstract void handle(DiagramContext context);
}
