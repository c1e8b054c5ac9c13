/*
 * Keeps the open DocumentPanel objects in insertion order in a Vector. Callers can look a panel up
 * by its index number, by the view it wraps, or by its position in the list, and can remove it by
 * object or by index number.
 */
package app.document.list;

import java.util.Iterator;
import java.util.Vector;

import app.document.ui.DocumentPanel;
import app.view.DiagramView;

public class DocumentList {

	private Vector items = new Vector();

	public void add(DocumentPanel doc) {
		items.add(doc);
	}

	/**
	 * Scans in list order and returns the first panel whose isEnabled() value equals index, which
	 * DocumentPanel sets to its constructor index; it returns null when no panel matches.
	 */
	public DocumentPanel findByIndex(int index) {
		Iterator iterator = items.iterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				DocumentPanel doc = (DocumentPanel) iterator.next();
				if (doc.isEnabled() == index) {
					return doc;
				}
			}
		}
		return null;
	}

	/**
	 * Compares with equals against each panel's isSelected() view; a null zoomableView throws
	 * NullPointerException once the list is non-empty.
	 */
	public DocumentPanel findByDocument(DiagramView zoomableView) {
		Iterator iterator = items.iterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				DocumentPanel doc = (DocumentPanel) iterator.next();
				if (zoomableView.equals(doc.isSelected())) {
					return doc;
				}
			}
		}
		return null;
	}

	public DocumentPanel getAt(int index) {
		// Only the upper bound is checked, so a negative index reaches Vector.get and throws.
		if (size() > index) {
			return (DocumentPanel) items.get(index);
		} else {
			return null;
		}
	}

	public void remove(DocumentPanel doc) {
		items.remove(doc);
	}

	public void removeAt(int index) {
		// If no panel has this index number, null is passed to remove, which removes nothing
		// unless the list holds a null.
		this.remove(findByIndex(index));
	}

	public void clear() {
		items.clear();
	}

	public int size() {
		return items.size();
	}

	public DocumentPanel[] toArray() {
		return (DocumentPanel[]) items.toArray(new DocumentPanel[size()]);
	}

	public Iterator iterator() {
		return items.iterator();
	}
}
