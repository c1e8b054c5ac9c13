/*
 * A Runnable whose run method reloads the MenuRegistry singleton, so the reload can be handed to
 * anything that executes Runnables.
 */
package app.diagram11;

import app.menu8.MenuRegistry;

/** Reloads the menu registry. */
class DeferredRefresh implements Runnable
{
	DeferredRefresh(ToolbarPopupMenu components) { this.owner = components; }
	final ToolbarPopupMenu owner;
	public void run() { MenuRegistry.getInstance().reload(); }
}
