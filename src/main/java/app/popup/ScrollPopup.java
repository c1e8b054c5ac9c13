package app.popup;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/** A popup that shows a list in a scroll pane, about ten rows high. */
public class ScrollPopup extends JPopupMenu {

	public ScrollPopup(JList list) {
		setLayout(new BorderLayout());
		list.setVisibleRowCount(Math.min(10, Math.max(1, list.getModel().getSize())));
		add(new JScrollPane(list), BorderLayout.CENTER);
	}
}
