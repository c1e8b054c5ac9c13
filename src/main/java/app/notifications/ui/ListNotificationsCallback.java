/*
 * Receives a list-notifications result and passes it to its NotificationPanel2 owner. The whole
 * list goes to addNotifications, then its notifications are loaded with append false, and the
 * optional onComplete runnable runs last.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotificationList;
import com.vp.selritia.model.TWKSelritiaListNotificationsResultData;

import app.selritia.request.Callback;

class ListNotificationsCallback implements Callback<TWKSelritiaListNotificationsResultData> {

    final NotificationPanel2 owner;
    final Runnable onComplete;

    ListNotificationsCallback(NotificationPanel2 owner, Runnable onComplete) {
        this.owner = owner;
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess(TWKSelritiaListNotificationsResultData data) {
        if (data != null) {
            TWKNotificationList list = data.getNotificationList();
            // A null result or a null list skips both owner calls and onComplete.
            if (list != null) {
                owner.addNotifications(list);
                owner.loadNotifications(list.getNotifications(), false);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
