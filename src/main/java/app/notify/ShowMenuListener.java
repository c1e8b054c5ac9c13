/*
 * Builds and shows the share popup menu each time the share button is pressed.
 */
package app.notify;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;

class ShowMenuListener implements ActionListener
{
	final SelriTiaTopicsPanel	panel;

	ShowMenuListener(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The three fixed entries come first. Share Layers and Re-generate are then added only
		// when the current view qualifies.
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem invite = new JMenuItem(LanguageManager.getInstance().translate("Invite Viewers..."));
		invite.addActionListener(new InviteViewersListener(this));
		popupMenu.add(invite);

		JMenuItem share = new JMenuItem(LanguageManager.getInstance().translate("Share by Link"));
		share.addActionListener(new ShareLinkListener(this));
		popupMenu.add(share);

		JMenuItem viewers = new JMenuItem(LanguageManager.getInstance().translate("Viewer List"));
		viewers.addActionListener(new ViewerListListener(this));
		popupMenu.add(viewers);

		panel.addShareItems(popupMenu);

		panel.addRegenerateItem(popupMenu);

		// The event source is the share button, so the menu opens just below its bottom edge.
		Component c = (Component) e.getSource();

		popupMenu.show(c, 0, c.getHeight());
	}
}
