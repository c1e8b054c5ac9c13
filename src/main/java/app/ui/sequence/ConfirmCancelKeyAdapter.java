/*
 * Turns Enter into a commit of the editor's value and Escape into closing the editor; other keys
 * are ignored.
 */
package app.ui.sequence;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class ConfirmCancelKeyAdapter extends KeyAdapter {

	final PropertyEditor editor;

	protected ConfirmCancelKeyAdapter(PropertyEditor editor) {
		this.editor = editor;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// Consuming Enter keeps later handlers from acting on it too.
			event.consume();
			editor.commitEdit();
			break;
		case KeyEvent.VK_ESCAPE:
			editor.closeEditor();
			break;
		}
	}
}
