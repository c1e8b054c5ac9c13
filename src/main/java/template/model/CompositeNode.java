/*
 * Holds an ordered, mutable list of Named2 children and looks them up by exact name, by name
 * ignoring case, or by a dotted or slashed path through nested composites.
 */
package template.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CompositeNode implements Named2 {

	private List children;

	public CompositeNode() {
		super();
		children = new ArrayList();
	}

	public Named2[] toArray() {
		return (Named2[]) children.toArray(new Named2[children.size()]);
	}
	
	public Iterator iterator() {
		return children.iterator();
	}
	
	public int size() {
		return children.size();
	}
	
	public Named2 get(int i) {
		return (Named2) children.get(i);
	}
	
	public boolean remove(Named2 n) {
		return children.remove(n);
	}
	
	public Named2 removeAt(int i) {
		return (Named2) children.remove(i);
	}
	
	public Named2 add(Named2 n) {
		children.add(n);
		return n;
	}
	
	/**
	 * Searches the children from last to first.
	 */
	public Named2 findByName(String name) {
		// Scanning from the end means that when names repeat, the child added last wins.
		for (int i = children.size() - 1; i >= 0; --i) {
			Named2 n = (Named2) children.get(i);
			if (n.getName().equals(name)) {
				return n;
			}
		}
		return null;
	}

	public Named2 findByNameIgnoreCase(String name) {
		for (int i = children.size() - 1; i >= 0; --i) {
			Named2 n = (Named2) children.get(i);
			if (n.getName().equalsIgnoreCase(name)) {
				return n;
			}
		}
		return null;
	}
	
	/**
	 * Resolves a path whose parts are separated by '.' or '/'.
	 */
	public Named2 findByPath(String path) {
		// For example a.b/c becomes the steps a, b and c; every step before the last must resolve
		// to a CompositeNode, and any miss returns null.
		String[] names = path.replace('.', '/').split("/");
		CompositeNode element = this;
		for (int i = 0; i < names.length; ++i) {
			Named2 n = element.findByName(names[i]);
			if (n == null) {
				return null;
			}
			if (i == names.length - 1) {
				return n;
			}
			if (!(n instanceof CompositeNode)) {
				return null;
			}
			element = (CompositeNode) n;
		}
		// Reached only when the split yields no parts, for instance a path made only of
		// separators.
		return null;
	}

}
