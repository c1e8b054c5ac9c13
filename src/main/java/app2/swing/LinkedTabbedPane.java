package app2.swing;

import javax.swing.JComponent;

import app.format.panel.OpaqueTabbedPane;

/**
 * The tabbed pane of a user story's views. The content of a view that is put into a tab's panel
 * after the tab was added is registered with it, so that its panels, too, let the tab's background
 * show through.
 */
public class LinkedTabbedPane extends OpaqueTabbedPane {

	public void registerContent(JComponent content) {
		applyOpacity(content);
	}
}
