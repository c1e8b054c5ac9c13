/*
 * Event-thread task that scrolls a newly added reply panel, extended by BOTTOM_GAP, into view
 * within the notification panel that the invoking callback fills.
 */
package app.notification;

import java.awt.Rectangle;

/* package */
class ScrollToReplyTask
    implements Runnable
{

    ScrollToReplyTask(OpenNotificationCallback invokingTask, ReplyPanel2 last)
    {
        this.invokingTask = invokingTask;
        this.target = last;
    }

    public void run()
    {
        Rectangle r = this.target.getBounds();

        r.height += NotificationPanel.BOTTOM_GAP;
        this.invokingTask.owner.scrollRectToVisible(r);
    }

    final OpenNotificationCallback invokingTask;

    final ReplyPanel2 target;
}
