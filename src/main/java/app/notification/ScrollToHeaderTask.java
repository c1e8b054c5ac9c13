/*
 * Event-thread task that scrolls the reply header, extended by BOTTOM_INSET below it, into view
 * after replies have been added.
 */
package app.notification;

import java.awt.Rectangle;

/* package */
class ScrollToHeaderTask
    implements Runnable
{

    ScrollToHeaderTask(NotificationPanel container)
    {
        this.panel = container;
    }

    public void run()
    {
        Rectangle r = this.panel.header.getBounds();

        r.height += NotificationPanel.BOTTOM_INSET;
        this.panel.scrollRectToVisible(r);
    }

    final NotificationPanel panel;
}
