package app.notify;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import app.notifications.ui.NotificationPanel;
import app.notifications.ui.NotificationPanel2;
import app.notifications.ui.NotificationView;
import app.notifications.ui.ViewersPanel;

/**
 * The details view of the notifications pane: the project's viewers list in a scroll pane.
 */
public class ReportView extends JScrollPane implements NotificationView {

    private final ViewersPanel viewers;
    private final NotificationPanel owner;

    public ReportView(ViewersPanel viewers, NotificationPanel owner, NotificationPanel2 list) {
        super(viewers);
        this.viewers = viewers;
        this.owner = owner;
        setBorder(null);
    }

    public void refresh() {
        viewers.reload();
    }

    public void setAccountId(String accountId) {
        viewers.load(accountId);
    }

    public JComponent getComponent() {
        return this;
    }

    public void setTitle(String title) {
        owner.setTitle(title);
    }

    public void activate() {
    }

    public void deactivate() {
    }
}
