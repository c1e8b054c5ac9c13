/*
 * Starts a drag from the trigger pane when a mouse gesture begins on a selected row. The drag data
 * carries the id of the row under the mouse, the id and model type of the pane's element, and the
 * ids of all selected rows. It also clears the insertion index and sets the shared static
 * dragStarted flag before the drag begins.
 */
package app.grid2;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import app.trigger.editor.HostedStyleProvider;
import app.transfer.ColumnDataFlavor;

class DragSourceHandler implements DragGestureListener
{
	final TriggerPane editor;

	DragSourceHandler(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void dragGestureRecognized(DragGestureEvent evt)
	{
		InputEvent inputEvt = evt.getTriggerEvent();

		if(inputEvt instanceof MouseEvent)
		{
			MouseEvent mouseEvt = (MouseEvent)inputEvt;

			int index = editor.indexAt(mouseEvt.getPoint());

			// A gesture that starts on an unselected row starts no drag.
			if(!editor.getTriggerLayout().isRowSelected(index)) return;

			if(TriggerPane.dragStarted && index < 0 && mouseEvt.getY() > 0)
			{
				//appending to last cell

				int rows = editor.layout.getRowCount();

				if(rows > 0)
					index = rows;
			}

			// Only a nonnegative index starts a drag; otherwise the gesture is ignored.
			if(index >= 0)
			{
				editor.layout.setInsertionIndex(-1);

				TriggerPane.dragStarted = true;

				String[] moved = null;

				// A null selection leaves moved as null in the transfer data, rather than an empty
				// array.
				HostedStyleProvider[] selected = editor.layout.getSelectedRows();

				if(selected != null)
				{
					int length = selected.length;
					moved = new String[length];

					for(int i=0; i<length; i++)
					{
						moved[i] = selected[i].getElement().getId();
					}
				}

				ColumnDataFlavor dragInfo = new ColumnDataFlavor(editor.layout.getRow(index).getElement().getId(), editor.element.getId(), editor.element.getModelType(), moved);

				evt.startDrag(null, dragInfo);
			}
		}
	}
}
