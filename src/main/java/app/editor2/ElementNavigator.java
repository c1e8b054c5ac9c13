package app.editor2;

import java.awt.Component;

/**
 * Traverses the nodes and containers of a document structure.
 */
public interface ElementNavigator<T, C> {
	public T asNode(Component obj);

	/**
	 * Returns true if node is selectable
	 */
	public boolean isSelectable(T node);

	public int indexOf(T node);

	public T nodeAt(int index);

	public int getStartCount();

	public int getEndCount();

	/**
	 * Converts component to a container reference
	 */
	public C asContainer(Component obj);

	public C firstItem();

	public C lastItem();

	public C advance(C item);

	public C retreat(C item);

	public C parentOf(C item);

	public C childOf(C item);

	public void reset();
}
