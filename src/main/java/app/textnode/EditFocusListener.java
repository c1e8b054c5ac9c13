/*
 * When the editor loses focus, stores its text on the node and removes the editor, leaving focus
 * where it went.
 */
package app.textnode;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

class EditFocusListener
extends FocusAdapter {

	final JTextArea editor;
	final EditStarter starter;

	EditFocusListener(EditStarter e,JTextArea editor) {

		starter = e;
		this.editor = editor;
		}


	@Override
	public void focusLost(FocusEvent e) {
		starter.owner.commitEdit(editor,true);
		}

	}
