package app.diagram2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import app.property.PropertyValueHolder;
import app.ui.undo.CommandHistory;

/** CompositeProperty represents a single property value for a set of diagram model elements.
 */
public class CompositeProperty implements PropertyValueHolder
{
	/** Creates a CompositeProperty object for a set of items, all of which are instances of PropertyValueHolder.
	 *  If TaggedValuesHelper finds a class for the first item's value, the values of all items that are of
	 *  that class form the constituent elements of this object's value; otherwise the first item's value is used.
	 * 
	 *  @param items A non-empty List of PropertyValueHolders.
	 */
	public CompositeProperty(List items, String label)
	{
		this.items = items;
		this.label = label;
	}

	/**
	 * The first item decides the mode. If TaggedValuesHelper has a class for its value, the result
	 * is an array of that class holding only the item values that are instances of it. Values of
	 * any other type are dropped, so the array can be shorter than items.
	 */
	public Object getValue() {
		Object first = ((PropertyValueHolder)items.get(0)).getValue();
		Class c = TaggedValuesHelper.classOf(first);
		if (c != null) {
			ArrayList values = new ArrayList();
			int size = items.size();
			for (int i = 0; i < size; i++) {
				Object nextVal = ((PropertyValueHolder)items.get(i)).getValue();
				if (c.isInstance(nextVal)) {
				    values.add(nextVal);
				}
			}
			// The array is built with Array.newInstance, so its runtime component type is c.
			// Callers can then cast the result to c's array type.
			return values.toArray((Object[])Array.newInstance(c,values.size()));
		} else {
			return first;
		}

	}

	public boolean isModifiable()
	{
		return true;
	}

	/**
	 * All per-item changes go inside one named command group, so a single undo reverts the whole
	 * selection. Example: a label of "Fill" gives the group "Change Fill".
	 */
	public void setValue(Object value)
	{
		CommandHistory.getInstance().beginGroup("Change " + label);
		try {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				((PropertyValueHolder)items.get(i)).setValue(value);
			}
		} finally {
			// This is in a finally block. If an item's setValue throws, the group is still ended.
			CommandHistory.getInstance().endGroup();
		}
	}

	private final List items;
	private final String label;
}
