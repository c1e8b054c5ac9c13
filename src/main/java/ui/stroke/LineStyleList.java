package ui.stroke;

import java.util.ArrayList;
import java.util.List;

import app.style.LineStyleElement;

/**
 * The user's line styles, in order. The style dialog edits a copy and writes it back with
 * copyFrom; the combos that list the styles are told by fireChanged.
 */
public class LineStyleList {
	private final List<LineStyleElement> styles = new ArrayList<LineStyleElement>();
	private final List<Runnable> changeListeners = new ArrayList<Runnable>();
	private final List<app2.events.ListChangeListener> listListeners = new ArrayList<app2.events.ListChangeListener>();

	public int size() {
		return styles.size();
	}

	public LineStyleElement get(int index) {
		return styles.get(index);
	}

	public void add(LineStyleElement style) {
		styles.add(style);
		app2.events.ListChangeEvent event = new app2.events.ListChangeEvent(this, style, styles.size() - 1);
		for (app2.events.ListChangeListener l : new ArrayList<app2.events.ListChangeListener>(listListeners)) l.itemAdded(event);
	}

	public void set(int index, LineStyleElement style) {
		styles.set(index, style);
	}

	public void removeAt(int index) {
		app2.events.ListChangeEvent event = new app2.events.ListChangeEvent(this, styles.remove(index), index);
		for (app2.events.ListChangeListener l : new ArrayList<app2.events.ListChangeListener>(listListeners)) l.itemRemoved(event);
	}

	public boolean contains(LineStyleElement style) {
		return styles.contains(style);
	}

	public void clear() {
		styles.clear();
	}

	public void swap(int first, int second) {
		LineStyleElement style = styles.get(first);
		styles.set(first, styles.get(second));
		styles.set(second, style);
	}

	/** A new list holding the same styles; the listeners stay with this one. */
	public LineStyleList copy() {
		LineStyleList copy = new LineStyleList();
		copy.styles.addAll(styles);
		return copy;
	}

	public void copyFrom(LineStyleList other) {
		styles.clear();
		styles.addAll(other.styles);
	}

	/** Hears of each style added or removed. */
	public void addListener(app2.events.ListChangeListener listener) {
		listListeners.add(listener);
	}

	public void addChangeListener(Runnable listener) {
		changeListeners.add(listener);
	}

	public void fireChanged() {
		for (Runnable listener : new ArrayList<Runnable>(changeListeners)) {
			listener.run();
		}
	}
}
