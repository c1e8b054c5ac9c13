/*
 * Wraps one component to fill a tab and carries a pinned flag that Close Others and Close All in
 * ClosableTabPane honour.
 */
package app.orm.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class PinnableTab extends JPanel {

	private boolean pinned = false;

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public boolean isPinned() {
		return pinned;
	}
	
	public PinnableTab(Component comp) {
		setLayout(new BorderLayout());
		add(comp, BorderLayout.CENTER);
	}
}
