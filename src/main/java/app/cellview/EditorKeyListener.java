package app.cellview;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class EditorKeyListener extends KeyAdapter {

	final InlineEditor editor;
	
	protected EditorKeyListener(InlineEditor manager) {
		super();
		this.editor = manager;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// The key event is consumed so Enter does not reach other listeners after the commit.
			e.consume();
			editor.commit();
			
			//After committing the edit if we were editing with the intent to add an element
			//start a new edit session
			if(editor.adding) {
				editor.getView().beginCreate();
			}
			
			break;
		case KeyEvent.VK_ESCAPE:
			editor.cancel();
			
			//Cancel the current editing session if we are adding
			if(editor.adding) {
				editor.getView().endCreate();
			}
			break;
		}
	}
}
