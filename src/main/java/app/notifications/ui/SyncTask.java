/*
 * Background thread that merges an incoming notification array into the owner's notifications by
 * id, then hands the owner to invokeLater so its run happens on the Swing event thread. In normal
 * mode, unmatched existing items are dropped, except flagged ones, which move to the end. Matched
 * items take the new data and lose their flag, and new ones are wrapped and added. The result is
 * then sorted into incoming order. In silent mode nothing is dropped, flags stay and there is no
 * sort.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotification;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingUtilities;

import app.notify.NotificationItem;

class SyncTask extends Thread {

    final NotificationPanel2 owner;
    final boolean silent;
    final TWKNotification[] incoming;

    SyncTask(NotificationPanel2 owner, boolean silent, TWKNotification[] incoming) {
        this.owner = owner;
        this.silent = silent;
        this.incoming = incoming;
    }

    @Override
    public void run() {
        ArrayList<NotificationItem> list = new ArrayList<>(100);
        if (!owner.notifications.isEmpty()) {
            list.addAll(owner.notifications);
        }
        owner.pendingSelection = owner.notificationList.getSelectedValue();

        ArrayList<NotificationItem> flaggedList = null;
        // Incoming ids are checked against this snapshot, so an incoming notification is wrapped
        // only when no existing item had its id.
        NotificationItem[] items = list.toArray(new NotificationItem[list.size()]);
        if (items.length > 0) {
            for (NotificationItem item : items) {
                TWKNotification target = null;
                if (incoming != null && incoming.length > 0) {
                    int notificationId = item.getNotification().getId();
                    int len = incoming.length;
                    for (int i = 0; target == null && i < len; i++) {
                        TWKNotification tmp = incoming[i];
                        if (tmp.getId() == notificationId) {
                            target = tmp;
                        }
                    }
                }

                // Example in normal mode: existing A(1) and flagged B(2), incoming C(3) and A(1).
                // A takes the new data, B moves to flaggedList, and C is wrapped. Sorting gives C,
                // A, and appending B yields C, A, B. In silent mode the same input gives A, B, C.
                if (target == null && !silent) {
                    list.remove(item);
                    if (item.isFlagged()) {
                        if (flaggedList == null) {
                            flaggedList = new ArrayList<>(20);
                        }
                        flaggedList.add(item);
                    }
                } else if (target != null) {
                    item.setNotification(target);
                    if (!silent) {
                        if (item.isFlagged()) {
                            item.setFlagged(false);
                        }
                    }
                }
            }
        }

        if (incoming != null && incoming.length > 0) {
            for (TWKNotification tmp : incoming) {
                boolean found = false;
                if (items.length > 0) {
                    int notificationId = tmp.getId();
                    int count = items.length;
                    for (int i = 0; !found && i < count; i++) {
                        NotificationItem candidate = items[i];
                        found = candidate.getNotification().getId() == notificationId;
                    }
                }
                if (!found) {
                    NotificationItem item = owner.wrap(tmp, silent);
                    list.add(item);
                }
            }
        }

        owner.notifications.clear();
        int c = list.size();
        if (c > 0) {
            if (!silent && c > 1) {
                // In normal mode every remaining item's id occurs in incoming, so the comparator
                // finds an index for each. With incoming null, every item was removed and c is 0,
                // so no sort runs.
                Collections.sort(list, new NotificationComparator(incoming));
            }
            owner.notifications.addAll(list);
        }
        if (flaggedList != null) {
            // Flagged items missing from incoming go after the sorted list and take no part in the
            // sort.
            owner.notifications.addAll(flaggedList);
        }

        SwingUtilities.invokeLater(owner);
    }
}
