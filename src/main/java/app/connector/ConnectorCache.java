package app.connector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelChildListener;
import app.model.ModelElement2;

/**
 * The top of a diagram model's navigation tree: the nodes that stand under no other node, in the
 * order they were added, and the model elements that stand at the top of the project, whose
 * listeners hear of each one inserted.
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

	private final List<ModelElement2> elements = new ArrayList<ModelElement2>();

	private final List<ModelChildListener> listeners = new ArrayList<ModelChildListener>();

	public void add(ModelElement2 element) {
		if (element != null && !elements.contains(element)) {
			elements.add(element);
			for (ModelChildListener l : new ArrayList<ModelChildListener>(listeners)) {
				l.onItemInserted(element, elements.size() - 1);
			}
		}
	}

	/** Takes the element out; its listeners hear of it, with the place it stood at. */
	public void remove(ModelElement2 element) {
		int index = elements.indexOf(element);
		if (index >= 0) {
			elements.remove(index);
			for (ModelChildListener l : new ArrayList<ModelChildListener>(listeners)) {
				l.onItemRemoved(element, index);
			}
		}
	}

	/** The elements, in the order they were added. */
	public ModelElement2[] getElements() {
		return elements.toArray(new ModelElement2[elements.size()]);
	}

	public ModelElement2 get(int index) {
		return elements.get(index);
	}

	public int size() {
		return elements.size();
	}

	public int getElementCount() {
		return size();
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public boolean containsChild(ModelElement2 element) {
		return elements.contains(element);
	}

	public int indexOfChild(ModelElement2 element) {
		return elements.indexOf(element);
	}

	public int getChildCount() {
		return size();
	}

	/** Puts the element at the end; one already held moves there. */
	public void addChild(ModelElement2 element) {
		addChild(element, elements.size());
	}

	/** Puts the element at the index (at the end where the index is past it); its listeners hear of it. */
	public void addChild(ModelElement2 element, int index) {
		if (element == null) {
			return;
		}
		removeChild(element);
		index = Math.max(0, Math.min(index, elements.size()));
		elements.add(index, element);
		for (ModelChildListener l : new ArrayList<ModelChildListener>(listeners)) {
			l.onItemInserted(element, index);
		}
	}

	public void removeChild(ModelElement2 element) {
		remove(element);
	}

	public void addListener(ModelChildListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ModelChildListener listener) {
		listeners.remove(listener);
	}
}
