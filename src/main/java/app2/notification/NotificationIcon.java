package app2.notification;

import app.menuicons.MenuIcon;

/**
 * The icon of the notification items of the status bar's message menu.
 */
public class NotificationIcon extends MenuIcon {
}
