/*
 * Adds a new row to one lookup tab when Add is pressed. The row is named after the tab title,
 * changed until it differs from every existing text. It is then selected and opened for editing,
 * and the tab's default combo is refreshed.
 */
package app.lookup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import app.dialog5.AppUtil;

class AddRowListener implements ActionListener {
	private JTable table;
	private ArrayList items;
	private LookupSection section;
    final ProjectLookupPanel owner;
    
	AddRowListener(ProjectLookupPanel owner, ArrayList items, JTable table, LookupSection section) {
		this.owner = owner;
		this.items = items;
		this.table = table;
		this.section = section;
	}

	public void actionPerformed(ActionEvent event) {
		// Commits any open cell edit first so the name check below sees the text being typed.
		this.owner.stopTableEditing(this.table);
		LookupEntry entry = new LookupEntry(this.owner);
		int size = this.items.size();
		String text = this.section.getTabTitle();
		// With no entries the tab title is used unchanged; otherwise the loop below reruns until
		// the text matches no existing entry.
		if(size > 0) {
			ArrayList texts = new ArrayList(size);

			for(int i = 0; i < size; ++i) {
				texts.add(((LookupEntry)this.items.get(i)).getText());
			}

			// Make the new entry's text unique
			while(texts.contains(text)) {
				text = AppUtil.getInstance().incrementSuffix(text);
			}
		}

		this.items.add(entry);
		entry.setText(text);
		// The entry was just appended, so this is the last row, which the table model is told
		// about next.
		int index = this.items.indexOf(entry);
		((LookupTableModel)this.table.getModel()).fireTableRowsInserted(index, index);
		this.table.clearSelection();
		this.table.getSelectionModel().setSelectionInterval(index, index);
		this.table.scrollRectToVisible(this.table.getCellRect(index, 0, false));
		// Starting the edit in column 0 and selecting all editor text lets typing replace the
		// suggested name.
		this.table.editCellAt(index, 0);
		JTextComponent editor = (JTextComponent)this.table.getEditorComponent();
		editor.requestFocus();
		editor.selectAll();
		// Rebuilds the default combo so it lists the new entry while keeping the current default.
		this.section.restoreSelection();
	}
}
