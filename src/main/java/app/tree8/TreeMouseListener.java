/*
 * Mouse listener for the AST tree that keeps the owning frame and its text area, and responds only
 * to double clicks made while a tree row is selected.
 */
package app.tree8;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.JTree;

class TreeMouseListener extends MouseAdapter {

	private JTextArea text;

	public void mouseClicked(MouseEvent e) {

		if ((2 == e.getClickCount())) {
			// The event source is cast to JTree, so this listener must only be added to a JTree.
			JTree tree = (JTree) e.getSource();
			if (tree.getSelectionPath() != null) {

			}
		}

	}

	final MainFrame frame;

	TreeMouseListener(MainFrame frame, JTextArea text) {
		super();
		this.frame = frame;
		this.text = text;
	}

}
