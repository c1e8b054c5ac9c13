/*
 * Ctrl+Enter stores the text and closes the editor, Escape closes it unsaved, and plain Enter
 * reaches the text area as a newline.
 */
package app.textnode;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

class EditKeyListener
extends KeyAdapter {

	final JTextArea editor;
	final EditStarter starter;

	EditKeyListener(EditStarter e,JTextArea editor) {

		starter = e;
		this.editor = editor;
		}


	@Override
	public void keyPressed(KeyEvent e) {

		int code = e.getKeyCode();
		if (code == KeyEvent.VK_ENTER) {
			if (e.isControlDown()) {
				starter.owner.commitEdit(editor,false);
				}
			}
		else if (code == KeyEvent.VK_ESCAPE) {
			starter.owner.endEdit(editor,false);
			}
		}


	@Override
	public void keyReleased(KeyEvent e) {

		JTextArea txtArea = (JTextArea)e.getComponent(); 	
		Dimension s = txtArea.getPreferredSize();
		// Regrows the area to its preferred size plus EditStarter's 5 pixel padding.
		txtArea.setSize(s.width + 5,s.height + 5);
		}

	}
