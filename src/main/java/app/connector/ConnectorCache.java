package app.connector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The top of a diagram model's navigation tree: the nodes that stand under no other node, in the
 * order they were added.
 */
public class ConnectorCache {

	private final List<ConnectorGroup> entries = new ArrayList<ConnectorGroup>();

	public void addConnector(ConnectorGroup connector) {
		if (connector != null && !entries.contains(connector)) {
			entries.add(connector);
		}
	}

	public Iterator<ConnectorGroup> entryIterator() {
		return new ArrayList<ConnectorGroup>(entries).iterator();
	}
}
