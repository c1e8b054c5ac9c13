/*
 * Maps popup items to actions on ElementCellEditor2. Items registered with a type name call
 * createElement, and items registered with an element call assignElement. Registering an item also
 * attaches this listener, and clicks are ignored once the editor holds no value.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JMenuItem;

import app.model.ModelElement3;

class MenuItemActionListener implements ActionListener {
	private Hashtable elementItems;
	private Hashtable nameItems;
	final ElementCellEditor2 editor;

	MenuItemActionListener(ElementCellEditor2 editor) {
		this.editor = editor;
		this.elementItems = new Hashtable();

		this.nameItems = new Hashtable();
	}

	public void actionPerformed(ActionEvent e) {
		if (this.editor.value != null) {
			Object source = e.getSource();
			// Name items are checked first, so an item registered in both maps would only create.
			if (this.nameItems.containsKey(source)) {
				String name = (String) this.nameItems.get(source);
				this.editor.createElement(name);
			} else if (this.elementItems.containsKey(source)) {
				ModelElement3 newElement = (ModelElement3) this.elementItems.get(source);
				this.editor.assignElement(newElement);
			}
		}
	}

	public void addNameItem(JMenuItem item, String type) {
		item.addActionListener(this);
		this.nameItems.put(item, type);
	}

	public void addElementItem(JMenuItem item, ModelElement3 element) {
		item.addActionListener(this);
		this.elementItems.put(item, element);
	}
}
