package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JMenuItem;

import app.model.ModelElement3;

/**
 * An action listener that sets the model element registered for the selected menu item.
 */
public class ElementMenuListener implements ActionListener {

	/**
	 * Stores item elements.
	 */
	private Hashtable itemElements;

	/**
	 * Owner.
	 */
	final ElementCellEditor owner;

	/**
	 * Constructs new Element Menu Listener.
	 * 
	 * @param owner Element Menu Listener owner.
	 */

	protected ElementMenuListener(ElementCellEditor owner) {
		this.owner = owner;
		itemElements = new Hashtable();
	}

	/**
	 * Performed.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.getValue() == null) { // nothing to update
			return;
		}

		Object source = e.getSource();

		if (itemElements.containsKey(source)) {
			// The registered element, possibly null, replaces the owner's element.
			ModelElement3 me = (ModelElement3) itemElements.get(source);
			owner.setModelElement(me);
		}
	}

	/**
	 * Registers a model element with a given menu item and adds this listener to the item.
	 * @param item item.
	 * @param me me.
	 */
	public void registerItem(JMenuItem item, ModelElement3 me) {
		// Registering an item again adds a second listener and replaces its element.
		item.addActionListener(this);
		itemElements.put(item, me);
	}
}
