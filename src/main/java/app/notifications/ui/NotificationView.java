package app.notifications.ui;

import javax.swing.JComponent;

/**
 * A view of notifications that can be refreshed, titled, and switched on or off; getComponent
 * returns the Swing component to embed.
 */
public interface NotificationView {

    void refresh();

    /** Shows the view's content again: refresh. */
    default void reload() {
        refresh();
    }

    /** Shows the view for the account (the open project's server id); a view of one list refreshes. */
    default void setAccountId(String accountId) {
        refresh();
    }

    JComponent getComponent();

    void setTitle(String title);

    void activate();

    void deactivate();
}
