package app.veldefen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CountEvent;

/**
 * Undoes the last edit when the undo button is pressed.
 */
class UndoActionListener implements ActionListener {
	/**
	 * The editor reference is stored but actionPerformed uses only the undo manager.
	 */
	final CountEvent undoManager;
	final VeldefenTextEditor editor;
	
	UndoActionListener(final VeldefenTextEditor _editor, final CountEvent _count) {		
		editor = _editor;
		undoManager	= _count;
	}
	
	public void actionPerformed(ActionEvent event) {
		undoManager.undo();	
	}
}
