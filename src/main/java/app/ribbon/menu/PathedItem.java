/*
 * Pairs a Node2 with a key built as a prefix plus the node's id, so "Tools/" and "export" give
 * "Tools/export"; the path comes from the node.
 */
package app.ribbon.menu;

import app.ordering.PathEntry;
import app.pluginconfig.Node2;

class PathedItem implements PathEntry {

	public final Node2 item;
    public final String key;
    
    public PathedItem(Node2 item, String key) {
		this.item = item;
		this.key = key + item.getId();
    }

	public String getPath() {
		return item.getPath();
	}
	
	public String getKey() {
		return key;
	}
	
}
