package app.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ModelElement3;

/**
 * The classes that a synchronization works on, in the order they were added, each with the
 * element mapped to it (such as the attribute chosen as its id). A class added without one, and
 * without a table, is new.
 */
public class ElementSet {

	/** The state of a class that is in the set and has no mapped element yet. */
	public static final int STATE_NEW = 1;

	private final List<ModelElement3> elements = new ArrayList<ModelElement3>();
	private final Map<Object, Object> mapped = new HashMap<Object, Object>();

	public void add(ModelElement3 element) {
		if (!elements.contains(element)) {
			elements.add(element);
		}
	}

	/** The number of elements in the set (size). */
	public int metaModelElementCount() {
		return size();
	}

	/** The set's elements that are glossary terms, in their order. */
	public app.model.ElementEntry[] getElements() {
		List<app.model.ElementEntry> entries = new ArrayList<app.model.ElementEntry>();
		for (ModelElement3 element : elements) {
			if (element instanceof app.model.ElementEntry) {
				entries.add((app.model.ElementEntry) element);
			}
		}
		return entries.toArray(new app.model.ElementEntry[entries.size()]);
	}

	public int size() {
		return elements.size();
	}

	public ModelElement3 get(int index) {
		return elements.get(index);
	}

	/** The element mapped to the class, or null. */
	public Object get(Object element) {
		return mapped.get(element);
	}

	public Object lookupMapped(Object element) {
		return get(element);
	}

	public void put(ModelElement3 element, Object value) {
		add(element);
		mapped.put(element, value);
	}

	/**
	 * STATE_NEW for a class in the set without a mapped element that maps no table yet, else 0: a
	 * class synchronized before already has its id.
	 */
	public int getState(Object element) {
		return elements.contains(element) && mapped.get(element) == null
				&& app.diagram.layout3.OrmMapper.getTableModel((ModelElement3) element) == null ? STATE_NEW : 0;
	}
}
