package app.veldefen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CountEvent;

/**
 * Redoes the last undone edit when the redo button is pressed.
 */
class RedoActionListener implements ActionListener {
	/**
	 * The editor reference is stored but actionPerformed uses only the redo manager.
	 */
	final CountEvent redoManager;
	final VeldefenTextEditor editor;
	
	RedoActionListener(VeldefenTextEditor _editor, CountEvent _count) {			
		editor = _editor;
		redoManager	= _count;
	}
	
	public void actionPerformed(ActionEvent event) {
		redoManager.redo();		
	}
}
