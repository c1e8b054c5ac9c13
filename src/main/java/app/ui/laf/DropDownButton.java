package app.ui.laf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.menu.MenuProvider;

/**
 * A toolbar button that shows, below itself, the menu its provider builds at each press. It looks
 * pressed while the menu is up.
 */
public class DropDownButton extends JButton implements ActionListener {

	private final MenuProvider provider;

	public DropDownButton(MenuProvider provider) {
		this.provider = provider;
		setFocusable(false);
		addActionListener(this);
	}

	public void setDropDownIcon(Icon icon) {
		setIcon(icon);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final JPopupMenu menu = provider.getPopupMenu();
		// The provider gives no menu when nothing can be generated from the current selection.
		if (menu != null) {
			menu.addPopupMenuListener(new PopupMenuListener() {
				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent ev) {
					enterPopupState();
				}

				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
					leavePopupState();
					menu.removePopupMenuListener(this);
				}

				@Override
				public void popupMenuCanceled(PopupMenuEvent ev) {
				}
			});
			menu.show(this, 0, getHeight());
		}
	}

	public void enterPopupState() {
		getModel().setSelected(true);
	}

	public void leavePopupState() {
		getModel().setSelected(false);
	}
}
