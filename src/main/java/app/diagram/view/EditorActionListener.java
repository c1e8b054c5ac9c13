package app.diagram.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.tree.TreeDiagramItem;

class EditorActionListener implements ActionListener
{
	final NodeCellEditor editor;

	EditorActionListener(NodeCellEditor editor)
	{
		this.editor = editor;
	}

	/**
	 * Stores the check state and repaints before stopping the edit, since stopCellEditing clears
	 * the editor's tree and node.
	 */
	public void actionPerformed(ActionEvent evented)
	{
		// apply the check box state to the node data

		TreeDiagramItem obj = (TreeDiagramItem) editor.selectedNode.getUserObject();

		obj.setChecked(editor.getCheckBox().isSelected());

		// repaint visuals

		editor.tree.repaint();

		// stop editing

		editor.stopCellEditing();
	}
}
