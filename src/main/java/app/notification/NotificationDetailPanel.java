package app.notification;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationDetail;

import java.util.Properties;

import javax.swing.JComponent;

import app.notify.NotificationItem;

/**
 * Defines the behavior of the notification detail view.
 */
abstract class NotificationDetailPanel
    extends JComponent
{
    /**
     * Height of the thumbnail for a requested height, capped so its width does not exceed
     * MAX_WIDTH. For example, 400x200 at height 188 is 376 wide at scale 1, more than 350, so the
     * result is (int)(200 * 350/400) = 175. A zero image width or height gives a division by zero
     * here.
     */
    protected static final int scaledHeight(TWKNotification info, int height)
    {
        int w = info.getWidth();
        int h = info.getHeight();
        float aspect = (float)height / h;
        float realWidth = w * aspect;

        if (realWidth > NotificationPanel.MAX_WIDTH) {
            aspect = (float)NotificationPanel.MAX_WIDTH / w;
            int realHeight = (int)(h * aspect);

            height = realHeight;
        }
        return height;
    }

    protected NotificationDetailPanel(NotificationPanel container)
    {
        this.owner = container;
    }

    protected abstract boolean hasContent();

    protected abstract int getDetailHeight();

    protected final NotificationItem getNotification()
    {
        return this.notification;
    }

    /**
     * onNotificationChanged fires only when the notification actually changes, compared by
     * identity.
     */
    public final void setNotification(NotificationItem notification)
    {
        if (notification != this.notification) {
            this.notification = notification;
            this.onNotificationChanged(this.notification);
        }
    }

    protected abstract void onNotificationChanged(NotificationItem notification);

    /**
     * Setting null also notifies the subclass, so it can drop its content.
     */
    public void clearNotification()
    {
        this.setNotification(null);
    }

    /**
     * Saves the view state into the specified properties.
     * 
     * @param state a Properties
     */
    public void saveState(Properties state)
    {
    }

    /**
     * Restores the view state from the specified properties.
     * 
     * @param state a Properties
     */
    public void restoreState(Properties state)
    {
    }

    /**
     * Stores the reference to a DetailListener to be notified when detailed information has been retrieved.
     * 
     * @param callback a DetailListener
     */
    protected final void setCallback(DetailListener callback)
    {
        this.pendingCallback = callback;
    }

    protected final void setDetailListener(DetailListener callback)
    {
        setCallback(callback);
    }

    /** Waits for the detail the server sends, which the listener reads. */
    protected final void loadDetail(DetailListener callback)
    {
        setCallback(callback);
    }

    /**
     * The pending callback fires at most once and is then cleared. A detail that arrives while no
     * callback is pending is ignored.
     */
    public final void applyDetail(TWKNotificationDetail detail)
    {
        if (this.pendingCallback != null) {
            DetailListener callback = this.pendingCallback;
            this.pendingCallback = null;
            callback.onDetailLoaded(detail);
        }
    }

    protected final NotificationPanel owner;

    private NotificationItem notification;

    private DetailListener pendingCallback = null;
}
