package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JMenuItem;

/**
 * An action listener that applies the value registered for the selected menu item.
 */
public class MenuItemActionListener2 implements ActionListener {

	/**
	 * Stores item values.
	 */
	private Hashtable itemValues;

	/**
	 * Owner.
	 */
	final ElementCellEditor owner;

	/**
	 * Constructs new Menu Item Action Listener.
	 * 
	 * @param owner Menu Item Action Listener owner.
	 */

	protected MenuItemActionListener2(ElementCellEditor owner) {
		this.owner = owner;
		itemValues = new Hashtable();
	}

	/**
	 * Performed.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Menu picks are ignored while the owner has no value.
		if (owner.getValue() == null) { // nothing to update
			return;
		}

		Object source = e.getSource();

		// Only items added through registerItem have a value; other sources are ignored.
		if (itemValues.containsKey(source)) {
			Object itemValue = itemValues.get(source);
			owner.applyValue(itemValue);
		}
	}

	/**
	 * Registers a value with a given menu item and adds this listener to the item.
	 * @param item item.
	 * @param value value.
	 */
	public void registerItem(JMenuItem item, Object value) {
		// An item registered twice gets this listener twice, and its last value replaces the
		// earlier one.
		item.addActionListener(this);
		itemValues.put(item, value);
	}
}
