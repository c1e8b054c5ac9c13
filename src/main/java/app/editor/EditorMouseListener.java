/*
 * Asks the editor to show its context menu on both press and release, since either can be the
 * platform's popup trigger.
 */
package app.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditorMouseListener extends MouseAdapter {
	
	final SourceEditor editor;

	EditorMouseListener(SourceEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		editor.showPopupIfTriggered(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		editor.showPopupIfTriggered(e);
	}
}
