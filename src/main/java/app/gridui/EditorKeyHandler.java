/*
 * Key listener on the cell editor's text area. Enter commits or inserts a newline depending on the
 * diagram's Enter-key option. Any other key records whether it was Escape, which the focus handler
 * reads, and every key release re-checks the trimmed text.
 */
package app.gridui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

class EditorKeyHandler extends KeyAdapter {

	final TextCellEditor editor;

	EditorKeyHandler(TextCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int code = event.getKeyCode();
		if (code == KeyEvent.VK_ENTER) {
			if (editor.cell.isEnabled()) {
				boolean handled = false;
				boolean isCtrl = event.isControlDown();
				boolean isAlt = event.isAltDown();
				// Mode 0: plain Enter commits, and Ctrl+Enter inserts a line break through the
				// area's plain-Enter action. Mode 1: only Ctrl+Enter commits. Mode 2: plain Enter
				// commits, and Alt+Enter inserts a line break.
				switch (app.settings2.OptionsRegistry.getInstance().getDiagramOptions().getEnterKeyMode()) {
				case 0:
					handled = !isCtrl && !isAlt;
					if (isCtrl && !isAlt) {
						editor.textArea.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)).actionPerformed(null);
					}
					break;
				case 1:
					handled = isCtrl && !isAlt;
					break;
				case 2:
					handled = !isCtrl && !isAlt;
					if (!isCtrl && isAlt) {
						editor.textArea.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)).actionPerformed(null);
					}
					break;
				}
				if (handled) {
					editor.stopCellEditing();
				}
			} else {
				// For a disabled cell, every Enter commits regardless of modifiers.
				editor.stopCellEditing();
			}
		} else {
			// Every other key overwrites the flag, so Escape followed by any other key no longer
			// suppresses the commit on focus loss.
			editor.escapePressed = code == KeyEvent.VK_ESCAPE;
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {

		String text = editor.textArea.getText();
		if (text != null) {
			editor.setValid(CellTextValidator.isValid(editor.cell.getZOrder(), text.trim()));
		}
	}
	
} // end EditorKeyHandler
