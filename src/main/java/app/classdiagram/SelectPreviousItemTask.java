/*
 * Undoes the changes recorded since the pane stored undoBase, then selects the item just above the
 * given one in its compartment and lays the pane out again.
 */
package app.classdiagram;

import app.undo4.UndoManager2;

class SelectPreviousItemTask implements Runnable
{
	final DiagramItem item;
	final CompartmentPane editor;

	SelectPreviousItemTask(CompartmentPane editor, DiagramItem item)
	{
		this.editor = editor;
		this.item = item;
	}

	@Override
	public void run()
	{
		UndoManager2 undoManager2 = UndoManager2.getCurrent();
		boolean undone = false;
		// The loop runs while base is at least 0. For example, with an undo count of 5 and an
		// undoBase of 3, it runs for base 2, 1 and 0, so three undos.
		int base = undoManager2.undoCount() - editor.undoBase;
		while (base >= 0)
		{
			undoManager2.undo();
			undone = true;
			base--;
		}
		// Redo history is cleared only if at least one undo ran.
		if (undone)
			undoManager2.clearRedo();
		editor.compartments[item.kind].getItems()[item.index - 1].setSelected(true);
		editor.updateLayout();
	}
}
