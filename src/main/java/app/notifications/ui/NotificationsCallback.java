/*
 * Completion handler for loading more notifications into a NotificationPanel2. A non-empty array
 * is appended, and an empty one changes nothing. A null array schedules a ReloadTask through
 * runWhenReady, which calls loadMore again. Each completion, failure included, clears the owner's
 * loadingMore flag.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKSelritiaNotificationsResultData;

import app.selritia.request.Callback;

class NotificationsCallback implements Callback<TWKSelritiaNotificationsResultData> {

    final NotificationPanel2 owner;

    NotificationsCallback(NotificationPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TWKSelritiaNotificationsResultData data) {
        if (data != null) {
            TWKNotification[] notifications = data.getNotifications();
            if (notifications != null) {
                if (notifications.length > 0) {
                    owner.loadNotifications(notifications, true);
                }
            } else {
                owner.runWhenReady(new ReloadTask(this));
            }
        }
        owner.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable throwable) {
        owner.loadingMore = false;
    }
}
