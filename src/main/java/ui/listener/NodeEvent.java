package ui.listener;

import java.util.EventObject;

/**
 * A change to a node of the story tree other than a property or element change; its source is the
 * node.
 */
public class NodeEvent extends EventObject {

	public NodeEvent(Object node) {
		super(node);
	}
}
