package app.grid2;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

/**
 * Passes drop-target events to the trigger pane. It decides once per drag entry whether the drag
 * is accepted, and gates later dragOver events by that result.
 */
class DropHandler extends DropTargetAdapter
{
	final TriggerPane editor;
	private boolean dropBlocked;
	private boolean dragOverBlocked;

	DropHandler(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void drop(DropTargetDropEvent evt)
	{
		// Forwarded whenever dropBlocked is false.
		if(!dropBlocked) editor.handleDrop(evt);
	}

	public void dragOver(DropTargetDragEvent evt)
	{
		// Skipped after a rejected dragEnter until the next entry resets the flag.
		if(!dragOverBlocked) editor.handleDragOver(evt);
	}

	public void dragEnter(DropTargetDragEvent evt)
	{
		// Cleared on each entry, so a rejection applies only to the current pass over the pane.
		dragOverBlocked = false;

		if(editor.acceptsDrag(evt))
		{
			evt.acceptDrag(evt.getDropAction());
		}
		else
		{
			evt.rejectDrag();
			dragOverBlocked = true;
		}
	}

	public void dragExit(DropTargetEvent evt)
	{
		// Leaving the pane drops the selection and repaints.
		editor.clearSelection();
		editor.repaint();
	}
}
