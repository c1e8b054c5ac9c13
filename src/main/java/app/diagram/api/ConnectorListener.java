/*
 * Declares the callbacks for removing an item, removing a flagged item, exporting an element node
 * with or without an append flag, and default export, plus queries for enablement and priority.
 */
package app.diagram.api;

import app.talmeza.GenerateItem;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;

public interface ConnectorListener {
	
	public void onRemove(GenerateItem item);
	
	public void onRemoveFlagged(GenerateItem item, boolean fromClosed);
	
	public void onExport(NodeHolder context, ElementNode originalElement, boolean appended);
	
	public void onExportDefault(NodeHolder context, ElementNode originalElement);
	
	public boolean isEnabled();
	
	public int getPriority();
}
