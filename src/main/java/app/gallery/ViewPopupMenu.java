package app.gallery;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * The menu of a gallery's empty space: one entry for each tab, ticked for the open one; picking
 * an entry opens its tab.
 */
class ViewPopupMenu extends JPopupMenu {
	ViewPopupMenu(final ColumnSelector columns) {
		int open = columns.getSelectedIndex();
		for (int i = 0; i < columns.getCount(); i++) {
			final ColumnView view = columns.getView(i);
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(new AbstractAction(view.getTitle()) {
				public void actionPerformed(ActionEvent e) {
					columns.addTab(view);
				}
			});
			item.setSelected(i == open);
			add(item);
		}
	}
}
