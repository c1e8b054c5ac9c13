/*
 * Tracks a list of registered buttons and the subset of them that is selected, and exposes that
 * subset through ListSelectionModel, where an index is a button's position in the registration
 * list. addButton attaches one shared GroupChangeListener, so a state change on a registered
 * button runs updateSelection. When the button's flag and its group membership disagree,
 * updateSelection clears the group and reselects that button if it is selected, which keeps clicks
 * to a single selection. Interval methods select or deselect by position and then notify
 * ListSelectionListeners; clearSelection, removeIndexInterval and button-driven updates send no
 * event. An optional toolbar item is kept per button, so positions map back to items.
 */
package app.ui.laf;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.dock.ToolbarButtonGroup;
import app.dock.ToolbarButton;

public class ButtonGroupModel implements ListSelectionModel
{
//==============================================================================
// Attributes
//==============================================================================
	/** Store selection mode */
	private int selectionMode = SINGLE_SELECTION;

	/** Store buttons at group model */
	private Vector buttons = new Vector();

	/** Store mapping between button and item */
	private HashMap items = new HashMap();

	/** Store current selected buttons */
	private Vector selectedButtons = new Vector();

	/** Change listener to listen to button state changes */
	private ChangeListener changeListener;

	/** Anchor index */
	private int anchorIndex = -1;

	/** Lead index */
	private int leadIndex = -1;

	/** Value is adjusting */
	private boolean valueIsAdjusting = false;

	/** List of ListSelectionListener */
	private Vector listeners = new Vector();

//==============================================================================
// Methods
//==============================================================================
	private ChangeListener getChangeListener()
	{
		// One listener instance serves every button, and removeButton relies on getting that same
		// instance back so removeChangeListener can find it.
		if (changeListener == null) changeListener = new GroupChangeListener(this);
		return changeListener;
	}

	/**
	 * A button that is already registered is ignored, together with its item. A null item leaves
	 * the button without a mapping, so itemAt returns null for its index. The final
	 * updateSelection makes a button that is added while selected replace the current selection.
	 */
	public void addButton(AbstractButton button, ToolbarButton item)
	{
		if (button == null) return;
		if (!buttons.contains(button)) {
			buttons.add(button);
			if (item != null) items.put(button, item);
			button.addChangeListener(getChangeListener());
			updateSelection(button);
		}
	}

	public void removeButton(AbstractButton button)
	{
		if (button != null) {
			// Deselection runs before the button leaves the list because deselectButton looks up
			// its item by the button's index.
			deselectButton(button);
			buttons.remove(button);
			items.remove(button);
			button.removeChangeListener(getChangeListener());
		}
	}

//==============================================================================
// Selection Methods
//==============================================================================
	public void selectItem(ToolbarButton item)
	{
		// Adds the item's button to the selection without clearing the others and without firing a
		// ListSelectionEvent.
		selectButton(item.getButton());
	}

	private void selectButton(AbstractButton button)
	{
		if (!selectedButtons.contains(button)) {
			// The button is added to the list before setSelected(true), so the change event that
			// call fires finds it already in the group and updateSelection leaves it alone.
			selectedButtons.add(button);
			button.setSelected(true);
		}
	}

	private void selectIndex(int index)
	{
		selectButton((AbstractButton)buttons.get(index));
	}

	public void deselectItem(ToolbarButton item)
	{
		deselectButton(item.getButton());
	}

	private void deselectButton(AbstractButton button)
	{
		if (selectedButtons.contains(button)) {
			selectedButtons.remove(button);
			// Besides unselecting, the armed, rollover and pressed flags are cleared so the button
			// does not keep a hover or pressed look. For a ToolbarButtonGroup item, the same reset
			// is also applied to its toggle button.
			button.getModel().setArmed(false);
			button.getModel().setRollover(false);
			button.getModel().setPressed(false);
			button.setSelected(false);
			// The button must still be registered at this point: otherwise indexOfButton returns
			// -1 and Vector.get(-1) throws.
			ToolbarButton item = itemAt(indexOfButton(button));
			if (item instanceof ToolbarButtonGroup) {
				ToolbarButtonGroup tbg = (ToolbarButtonGroup)item;
				tbg.getToggleButton().getModel().setArmed(false);
				tbg.getToggleButton().getModel().setRollover(false);
				tbg.getToggleButton().getModel().setPressed(false);
				tbg.getToggleButton().setSelected(false);
			}
		}
	}

	private void deselectIndex(int index)
	{
		deselectButton((AbstractButton)buttons.get(index));
	}
//==============================================================================
// ListSelectionModel support methods
//==============================================================================
	public void setSelectionInterval(int index0, int index1)
	{
		// Clears every selected button first, then selects the range and fires a single event.
		clearSelection();
		addSelectionInterval(index0, index1);
	}

	public void addSelectionInterval(int index0, int index1)
	{
		// Anchor and lead keep the argument order, while the loop runs from the smaller index to
		// the larger. For example, (3, 1) selects positions 1, 2 and 3 and reports anchor 3 and
		// lead 1. Existing selections are kept.
		setAnchorSelectionIndex(index0);
		setLeadSelectionIndex(index1);
		int beg = Math.min(index0, index1);
		int end = Math.max(index0, index1);
		for (int i = beg; i <= end; i++) {
			selectIndex(i);
		}
		fireValueChanged();
	}

	public void removeSelectionInterval(int index0, int index1)
	{
		// Same ordering as addSelectionInterval. Each index in the range is deselected whether or
		// not it was selected, and an index outside the list throws from Vector.get.
		setAnchorSelectionIndex(index0);
		setLeadSelectionIndex(index1);
		int beg = Math.min(index0, index1);
		int end = Math.max(index0, index1);
		for (int i = beg; i <= end; i++) {
			deselectIndex(i);
		}
		fireValueChanged();
	}

//==============================================================================
// OTHER Methods
//==============================================================================
	public boolean hasItem(int index)
	{
		// An out-of-range index throws from Vector.get. An index with no item gives false here and
		// null from itemAt.
		return items.containsKey(buttons.get(index));
	}

	public ToolbarButton itemAt(int index)
	{
		return (ToolbarButton)items.get(buttons.get(index));
	}

	public AbstractButton buttonAt(int index)
	{
		return (AbstractButton)buttons.get(index);
	}

	public int indexOfButton(AbstractButton button)
	{
		return buttons.indexOf(button);
	}

	public ToolbarButton getSelectedItem()
	{
		// Picks the selected button with the lowest position, and can return null when that button
		// was added without an item.
		if (getMinSelectionIndex() == -1) return null;
		return itemAt(getMinSelectionIndex());
	}

	public AbstractButton getSelectedButton()
	{
		if (getMinSelectionIndex() == -1) return null;
		return buttonAt(getMinSelectionIndex());
	}

	public int getButtonCount()
	{
		return buttons.size();
	}

	public int getMinSelectionIndex()
	{
		// Starts at -1, so an empty selection returns -1. Otherwise the first selected button's
		// position seeds the minimum: selected positions 3 then 1 give 3, then min(3, 1) = 1.
		int result = -1;
		for (Enumeration e = selectedButtons.elements(); e.hasMoreElements();)
		{
			AbstractButton button = (AbstractButton)e.nextElement();
			int index = buttons.indexOf(button);
			if (result == -1) result = index;
			else result = Math.min(result, index);
		}
		return result;
	}

	public int getMaxSelectionIndex()
	{
		// Mirror of getMinSelectionIndex that keeps the largest position: selected positions 3
		// then 1 give 3.
		int result = -1;
		for (Enumeration e = selectedButtons.elements(); e.hasMoreElements();)
		{
			AbstractButton button = (AbstractButton)e.nextElement();
			int index = buttons.indexOf(button);
			if (result == -1) result = index;
			else result = Math.max(result, index);
		}
		return result;
	}

	public boolean isSelectedIndex(int index)
	{
		return isButtonSelected((AbstractButton)buttons.get(index));
	}

	public boolean isButtonSelected(AbstractButton button)
	{
		return selectedButtons.contains(button);
	}

	/**
		Brings the group selection in line with the button's own selected state.
	*/
	final void updateSelection(AbstractButton button)
	{
		// Acts only when group membership and the button's own flag differ. Example with A
		// selected: clicking B fires B's change event, B is selected but not in the group, so
		// clearSelection deselects A and then B is added. A change that unselects the only
		// selected button simply empties the group.
		if (isButtonSelected(button) != button.isSelected()) {
			clearSelection();
			if (button.isSelected()) selectButton(button);
		}
	}

	public int getAnchorSelectionIndex()
	{
		return anchorIndex;
	}

	public void setAnchorSelectionIndex(int value)
	{
		anchorIndex = value;
	}

	public int getLeadSelectionIndex()
	{
		return leadIndex;
	}

	public void setLeadSelectionIndex(int value)
	{
		leadIndex = value;
	}

	public void refreshSelection()
	{
		// Rebuilds the list from each button's own selected flag, in registration order. For these
		// buttons, selectButton's setSelected(true) changes nothing, and no event is fired.
		selectedButtons.clear();
		for (Iterator i = buttons.iterator(); i.hasNext(); )
		{
			AbstractButton button = (AbstractButton)i.next();
			if (button.isSelected()) selectButton(button);
		}
	}

	public void clearSelection()
	{
		// deselectButton removes the entry it is given, so taking the head each time ends when the
		// list is empty.
		while (!selectedButtons.isEmpty())
		{
			AbstractButton button = (AbstractButton)selectedButtons.get(0);
			deselectButton(button);
		}
	}

	public void resetButtons()
	{
		// The list is emptied before setSelected(false), so the change events that follow find
		// every button already out of the group, and updateSelection does nothing.
		selectedButtons.clear();
		for (Iterator i = buttons.iterator(); i.hasNext();)
		{
			AbstractButton button = (AbstractButton)i.next();
			button.setSelected(false);
			// Toggling enabled twice leaves the flag as it was. For a button that starts enabled,
			// the brief disable makes AbstractButton drop rollover and a DefaultButtonModel drop
			// armed and pressed.
			button.setEnabled(!button.isEnabled());
			button.setEnabled(!button.isEnabled());
		}
	}

	public boolean isSelectionEmpty()
	{
		return selectedButtons.isEmpty();
	}

	public void insertIndexInterval(int index, int length, boolean before)
	{
		// Only the before case does anything: it selects length positions starting at index, so
		// index 2 with length 3 selects 2, 3 and 4. A false before leaves the selection unchanged.
		// No event is fired.
		if (before) {
			int beg = index;
			if (!before) beg++;
			int end = beg + length - 1;
			for (int i = beg; i <= end; i++) {
				selectIndex(i);
			}
		}
	}

	public void removeIndexInterval(int index0, int index1)
	{
		// Deselects these positions without removing any button from the list and without firing
		// an event.
		int beg = Math.min(index0, index1);
		int end = Math.max(index0, index1);
		for (int i = beg; i <= end; i++) {
			deselectIndex(i);
		}
	}

	public void setValueIsAdjusting(boolean value)
	{
		// Only stores the flag; it is reported in the next event fired by an interval method.
		if (value != getValueIsAdjusting()) {
			valueIsAdjusting = value;
		}
	}

	public boolean getValueIsAdjusting()
	{
		return valueIsAdjusting;
	}

	/**
		Only support SINGLE_SELECTION
	*/
	public void setSelectionMode(int selectionMode)
	{
		if (selectionMode == SINGLE_SELECTION) {
			this.selectionMode = selectionMode;
		} else throw new IllegalArgumentException("Not yet support");
	}

	public int getSelectionMode()
	{
		return selectionMode;
	}

	public void addListSelectionListener(ListSelectionListener listener)
	{
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void removeListSelectionListener(ListSelectionListener listener)
	{
		listeners.remove(listener);
	}

	protected void fireValueChanged()
	{
		// Listeners are copied to an array first, so a listener can add or remove listeners during
		// dispatch without affecting this round. The single shared event is built only if there is
		// a listener, and it carries anchor and lead as its first and last index.
		ListSelectionListener tmp[] = new ListSelectionListener[listeners.size()];
		listeners.toArray(tmp);
		ListSelectionEvent evt = null;

		for (int i=0; i<tmp.length; i++)
		{
			if (evt == null) evt = new ListSelectionEvent(this,
				getAnchorSelectionIndex(),	getLeadSelectionIndex(),
				getValueIsAdjusting());
			tmp[i].valueChanged(evt);
		}
	}
}
