package app.editor2;

import javax.swing.JComponent;

import app.util.ListenerList;

/**
 * Holds the selection state, including the selection endpoints and
 * logic for extending, clearing, and querying the selection range.
 *
 * @param <T> the type of the selected value
 */
public class SelectionModel<T>
{
	/**
	 * The component whose revalidate/repaint will be invoked
	 * when the selection changes.
	 *
	 * @param component the component to update on selection change
	 */
	public SelectionModel(JComponent component)
	{
		this.component = component;
	}

	/**
	 * Sets the anchor point of the selection.
	 *
	 * @param value the value at the anchor
	 * @param index the index of the anchor
	 */
	public void setAnchor(T value, int index)
	{
		// Replaces the anchor but leaves any end point in place, so an old end now pairs with the
		// new anchor; listeners are told, but the component is not repainted here.
		start = new IndexedValue<T>(value, index);
		notifyListeners();
	}

	/**
	 * Extends the selection to the given endpoint.
	 *
	 * @param value the value at the endpoint
	 * @param index the index of the endpoint
	 * @param extend whether to extend from an existing anchor
	 */
	public void extendTo(T value, int index, boolean extend)
	{
		// Taken before the end is replaced, so it reflects whether a full range existed before
		// this call.
		boolean wasSelected = hasSelection();

		boolean extending;
		if (extend && wasSelected)
		{
			extending = true;
		}
		else
		{
			extending = false;
		}

		// The end is always replaced, even when the anchor is null, leaving a half-set selection
		// that hasSelection reports as false.
		end = new IndexedValue<T>(value, index);

		// a new range that ends on the anchor itself gets no end point
		if (extend && !extending && start != null)
		{
			if (start.index == end.index)
			{
				end = null;
			}
		}

		// Unlike setAnchor, this repaints the component but does not notify listeners.
		component.revalidate();
		component.repaint();
	}

	/**
	 * Clears the current selection.
	 */
	public void clear()
	{
		// Keyed on the anchor only: an end set without an anchor survives clear and triggers no
		// repaint.
		if (start != null)
		{
			start = null;
			end = null;
			component.revalidate();
			component.repaint();
		}
	}

	/**
	 * @return true if both start and end are set
	 */
	public boolean hasSelection()
	{
		return hasBoth(start, end);
	}

	/**
	 * Returns true if the selection spans more than one item.
	 *
	 * @return true if start and end have different indices
	 */
	public boolean isRanged()
	{
		IndexedValue<T> edge1 = this.start;
		IndexedValue<T> edge2 = this.end;
		if (hasBoth(edge1, edge2))
		{
			if (edge1.index != edge2.index)
			{
				return true;
			}
		}
		return false;
	}

	private boolean hasBoth(IndexedValue<T> edge1, IndexedValue<T> edge2)
	{
		if (edge1 != null && edge2 != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the given index falls within the selection
	 * range (inclusive of both endpoints).
	 *
	 * @param idx the index to test
	 * @return true if idx is within the selection
	 */
	public boolean contains(int idx)
	{
		IndexedValue<T> edge1 = this.start;
		IndexedValue<T> edge2 = this.end;
		if (hasBoth(edge1, edge2))
		{
			// Negative indices never match, so an index lookup that reports -1 for a missing item
			// is never inside the range.
			if (idx > -1)
			{
				// Endpoints may be in either order; anchor 5 and end 2 cover 2 through 5.
				int low = Math.min(edge1.index, edge2.index);
				int high = Math.max(edge1.index, edge2.index);
				return (idx >= low && idx <= high);
			}
		}
		return false;
	}

	/**
	 * @return the anchor index of the selection
	 */
	public int getStart()
	{
		// Throws NullPointerException when no anchor is set; check hasSelection first.
		return start.index;
	}

	/**
	 * @return the endpoint index of the selection
	 */
	public int getEnd()
	{
		// Throws NullPointerException when no end is set; check hasSelection first.
		return end.index;
	}

	/**
	 * Listener list for selection changes.
	 */
	private final ListenerList<Refreshable2> listeners
		= new ListenerList<Refreshable2>();

	/**
	 * @param listener the listener to register
	 */
	public void addListener(Refreshable2 listener)
	{
		listeners.add(listener);
	}

	/**
	 * @param listener the listener to deregister
	 */
	public void removeListener(Refreshable2 listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Notifies all registered listeners of a selection change.
	 */
	private void notifyListeners()
	{
		for (Refreshable2 listener : listeners)
		{
			listener.refresh();
		}
	}

	/**
	 * The starting point of a selection, pairing a value
	 * with its index.
	 */
	private IndexedValue<T> start = null;

	/**
	 * The ending point of a selection, pairing a value
	 * with its index.
	 */
	private IndexedValue<T> end = null;

	/**
	 * The component to revalidate and repaint on change.
	 */
	private final JComponent component;
}
