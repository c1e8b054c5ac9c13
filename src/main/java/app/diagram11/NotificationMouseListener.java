/*
 * Routes clicks on the message badge button to popup menus or direct actions. The choice depends
 * on the mouse button, on whether the message pane is open, and on the static message and
 * notification counts in BadgeDisplay. Each menu item gets its own small ActionListener that calls
 * back through this listener's display, and every popup opens just below the message button.
 * Clicks it does not handle go to the forwarding superclass.
 */
package app.diagram11;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.dependents.ExplorerEvents;
import app.i18n.LanguageManager;
import app.icons.IconFactory;
import app2.icons.IconWrapper;
import app.icons.MessageIcon;
import app2.notification.NotificationIcon;

class NotificationMouseListener extends MouseListenerForwarder {

	final BadgeDisplay display;

	NotificationMouseListener(BadgeDisplay owner, Component component) {

		super(owner, component);
		display = owner;

	}

	@Override
	public void mouseClicked(MouseEvent event) {

		LanguageManager mgr = LanguageManager.getInstance();
		if (SwingUtilities.isLeftMouseButton(event)) {
			// With the pane closed, both counts above zero offer a choice menu, and notifications
			// alone open the notification view directly; otherwise the click is forwarded. For
			// example, 0 messages and 3 notifications opens notifications.
			if (!display.isMessagePaneOpen()) {
				if (BadgeDisplay.messageCount > 0
						&& BadgeDisplay.notificationCount > 0) {
					JPopupMenu menu = new JPopupMenu();
					int fileCount = BadgeDisplay.messageCount;
					JMenuItem item = new JMenuItem(mgr.formatOne(
							"Message ({0})", String.valueOf(fileCount)),
							new IconWrapper(IconFactory.createIcon(new MessageIcon())));
					item.addActionListener(new ShowMessageListener(this));
					menu.add(item);
					fileCount = BadgeDisplay.notificationCount;
					item = new JMenuItem(mgr.formatOne(
							"SelriTia Notification ({0})",
							String.valueOf(fileCount)),
							new IconWrapper(
									IconFactory.createIcon(new NotificationIcon())));
					item.addActionListener(new OpenNotificationListener(this));
					menu.add(item);
					// Anchored at x 0 and at y equal to the button height, so the menu drops just
					// below the button.
					menu.show(display.messageButton, 0,
							display.messageButton.getHeight());
					event.consume();
				} else if (BadgeDisplay.notificationCount > 0) {
					ExplorerEvents.getInstance().getPresenter()
							.openNotifications();
					event.consume();
				} else {
					super.mouseClicked(event);
				}
			} else {
				// With the pane open and notifications pending, the menu offers hiding the pane or
				// opening them; with none pending, the click is forwarded.
				if (BadgeDisplay.notificationCount > 0) {
					final JPopupMenu menu = new JPopupMenu();
					JMenuItem item = new JMenuItem(mgr.translate("Hide Message"),
							new IconWrapper(IconFactory.createIcon(new MessageIcon())));
					item.addActionListener(new HideMessageListener(this));
					menu.add(item);
					int fileCount = BadgeDisplay.notificationCount;
					item = new JMenuItem(mgr.formatOne(
							"SelriTia Notification ({0})",
							String.valueOf(fileCount)),
							new IconWrapper(
									IconFactory.createIcon(new NotificationIcon())));
					item.addActionListener(new OpenNotificationMenuListener(this));
					menu.add(item);
					menu.show(display.messageButton, 0,
							display.messageButton.getHeight());
					event.consume();
				} else {
					super.mouseClicked(event);
				}
			}
		} else if (SwingUtilities.isRightMouseButton(event)) {
			// A right click always builds a menu: first a message item that hides or shows the
			// pane, then a notification item, with counts in the labels only when above zero.
			JPopupMenu menu = new JPopupMenu();
			JMenuItem item;
			if (display.isMessagePaneOpen()) {
				item = new JMenuItem(mgr.translate("Hide Message"),
						new IconWrapper(IconFactory.createIcon(new MessageIcon())));
				item.addActionListener(new HideMessageMenuListener(this));
				menu.add(item);
			} else {
				// The count appears only when positive: 4 messages reads Show Message (4), while 0
				// falls back to the plain label.
				if (BadgeDisplay.messageCount > 0) {
					int measure = BadgeDisplay.messageCount;
					item = new JMenuItem(mgr.formatOne("Show Message ({0})",
							String.valueOf(measure)),
							new IconWrapper(IconFactory.createIcon(new MessageIcon())));
				} else {
					item = new JMenuItem(mgr.translate("Show Message"),
							new IconWrapper(IconFactory.createIcon(new MessageIcon())));
				}
				item.addActionListener(new DockActionListener(this));
				menu.add(item);
			}
			if (BadgeDisplay.notificationCount > 0) {
				int measure = BadgeDisplay.notificationCount;
				item = new JMenuItem(mgr.formatOne(
						"SelriTia Notification ({0})",
						String.valueOf(measure)),
						new IconWrapper(IconFactory.createIcon(new NotificationIcon())));
			} else {
				item = new JMenuItem(
						mgr.translate("SelriTia Notification"),
						new IconWrapper(IconFactory.createIcon(new NotificationIcon())));
			}
			item.addActionListener(new ConfigActionListener(this));
			menu.add(item);
			menu.show(display.messageButton, 0,
					display.messageButton.getHeight());
			event.consume();
		} else {
			super.mouseClicked(event);
		}

	}

}
