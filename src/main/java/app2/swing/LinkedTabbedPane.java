package app2.swing;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The tabbed pane of a user story's views. The content of a view is registered with it: the
 * content's panels then let the tab's background show through.
 */
public class LinkedTabbedPane extends JTabbedPane {

	public void registerContent(JComponent content) {
		makeTransparent(content);
	}

	private static void makeTransparent(Component component) {
		if (component instanceof javax.swing.JPanel) {
			((JComponent) component).setOpaque(false);
		}
		if (component instanceof Container && !(component instanceof javax.swing.JScrollPane)) {
			for (Component child : ((Container) component).getComponents()) {
				makeTransparent(child);
			}
		}
	}
}
