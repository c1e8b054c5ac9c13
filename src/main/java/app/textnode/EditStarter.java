/*
 * Runs later on the event dispatch thread to open an in-place editor: a JTextArea with the
 * element's font and the node's name, added at layer 500 of the owner's layered pane over the
 * box's top-left corner. Its key and focus listeners are stored on the owner so endEdit can remove
 * them.
 */
package app.textnode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

class EditStarter
implements Runnable {

	final TextNodeBox owner;

	EditStarter(TextNodeBox owner) {

		this.owner = owner;
		}


	public void run() {

		// set up text editor
		owner.editing = true;
		JTextArea editor = new JTextArea();
		editor.setFont(owner.element.getFontStyle().getFont());
		editor.setText(owner.node.getName());
		owner.editKeyListener = new EditKeyListener(this,editor);
		owner.editFocusListener = new EditFocusListener(this,editor);
		editor.addKeyListener(owner.editKeyListener);
		editor.setBorder(new LineBorder(Color.lightGray));
		editor.addFocusListener(owner.editFocusListener);
		owner.layers.add(editor,new Integer(500));
		owner.layers.repaint();
		owner.getSize();
		editor.selectAll();
		editor.requestFocus();
		// The editor is a child of the layered pane, so the box origin must be converted into that
		// pane's coordinates.
		Point newDot = SwingUtilities.convertPoint(owner,0,0,owner.layers);
		Dimension s = editor.getPreferredSize();
		// An empty name still gets an editor at least 10 pixels wide.
		if (s.width < 10) {
			s.width = 10;
			}
		editor.setBounds(newDot.x,newDot.y,s.width + 5,s.height + 5);
		}

	}
