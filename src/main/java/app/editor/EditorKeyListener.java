/*
 * Forwards every key press in the editor pane to the host's handleKeyPressed.
 */
package app.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditorKeyListener extends KeyAdapter {
	
	final SourceEditor editor;
	
	EditorKeyListener(SourceEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void keyPressed(KeyEvent e){
		editor.host.handleKeyPressed(e);
	}
	
}
