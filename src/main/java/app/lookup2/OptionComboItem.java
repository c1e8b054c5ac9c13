/*
 * Default-combo item that carries a lookup entry as its value; for entry-backed items it keeps the
 * combo and listens to the entry so renaming the row relabels the item.
 */
package app.lookup2;

import javax.swing.Icon;
import javax.swing.JComboBox;

import app.tree.TreeItem;

class OptionComboItem extends TreeItem {
	JComboBox combo;
    final ProjectLookupPanel owner;
    
	OptionComboItem(ProjectLookupPanel owner, String text, Icon icon, Object value, JComboBox combo) {
		super(text, icon, value);
		this.owner = owner;
		// The unspecified item has a null value, so it keeps no combo and adds no listener.
		if(value instanceof LookupEntry) {
			this.combo = combo;
			((LookupEntry)value).addListener(new ValueChangeListener(this, owner));
		}

	}
}
