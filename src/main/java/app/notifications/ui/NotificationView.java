package app.notifications.ui;

import javax.swing.JComponent;

/**
 * A view of notifications that can be refreshed, titled, and switched on or off; getComponent
 * returns the Swing component to embed.
 */
public interface NotificationView {

    void refresh();

    JComponent getComponent();

    void setTitle(String title);

    void activate();

    void deactivate();
}
