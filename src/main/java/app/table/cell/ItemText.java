package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The sub diagram editor's handler of its list and buttons: a double click on a diagram of the
 * list or the edit button edits the selected diagram, the add button shows the menu that creates
 * or attaches one, the remove button detaches the selected one.
 */
class ItemText extends MouseAdapter implements ActionListener {

	final SubDiagramCellEditor editor;

	ItemText(SubDiagramCellEditor editor) {
		this.editor = editor;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			editor.stopEditingIfValid();
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == editor.editButton) {
			editor.stopEditingIfValid();
		} else if (source == editor.addButton) {
			editor.showCreateMenu();
		} else if (source == editor.removeButton) {
			editor.removeSelectedSubDiagram();
		}
	}
}
