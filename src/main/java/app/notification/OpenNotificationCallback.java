/*
 * Receives the service's answer when a notification is opened and turns it into the panel's
 * content. It ignores results that arrive after the panel has moved to another notification and
 * announces the opening through OPENED_PROPERTY. It routes the detail to the current detail view's
 * pending listener and builds ReplyPanel2 views for the topic content and the replies.
 * keepSelection makes it skip items that are already shown, and selectLast makes it append to the
 * existing reply panels and scroll to the last new one.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationDetail;
import com.vp.selritia.model.TWKSelriTiaOpenNotificationResultData;
import com.vp.selritia.model.TWKTopicContent;
import com.vp.selritia.model.TWKTopicReply;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.selritia.request.Callback;

/* package */
class OpenNotificationCallback
    implements Callback<TWKSelriTiaOpenNotificationResultData>
{

    OpenNotificationCallback(NotificationPanel container, TWKNotification n, boolean retain, boolean selectLast)
    {
        this.owner = container;
        this.notification = n;
        this.keepSelection = retain;
        this.selectLast = selectLast;
    }

    public void onSuccess(TWKSelriTiaOpenNotificationResultData result)
    {
        // The notification is compared by identity with the one captured when the request was
        // made, so a late answer for a previously shown notification does nothing.
        if (result != null && this.owner.notification != null && this.owner.notification.getNotification() == this.notification) {
            this.owner.firePropertyChange(NotificationPanel.OPENED_PROPERTY, null, this.owner.notification);
            TWKNotificationDetail detail = result.getNotificationDetail();

            if (detail != null) {
                if (this.owner.detail != null) {
                    // Hands the detail to whichever listener the detail view registered, such as a
                    // panel whose loader could not find the element locally.
                    this.owner.detail.applyDetail(detail);
                }
                ArrayList<ReplyPanel2> replies = new ArrayList(50);
                TWKTopicContent[] contents = detail.getContents();

                // The topic content becomes the first panel; with keepSelection set, it is built
                // only when no existing panel already shows this detail.
                if (contents != null && contents.length > 0 &&
                        (!this.keepSelection || findExistingPanel(detail) == null)) {
                    // Add the topic content item
                    ReplyPanel2 topicPanel = new ReplyPanel2(this.owner.context);

                    topicPanel.setNotification(detail);
                    replies.add(topicPanel);
                }
                TWKTopicReply[] theReplies = detail.getReplies();

                if (theReplies != null && theReplies.length > 0) {
                    for (TWKTopicReply reply : theReplies) {
                        if (!this.keepSelection || findExistingPanel(reply) == null) {
                            ReplyPanel2 replyPanel = new ReplyPanel2(this.owner.context);

                            replies.add(replyPanel);
                            replyPanel.setReply(reply);
                        }
                    }
                }
                if (!replies.isEmpty()) {
                    ReplyPanel2[] panels = replies.toArray(new ReplyPanel2[replies.size()]);

                    for (ReplyPanel2 panel : panels) {
                        this.owner.add(panel);
                    }
                    // When appending, 3 existing panels plus 2 new ones give an array of 5, with
                    // the old panels first.
                    if (this.selectLast && this.owner.replyPanels != null && this.owner.replyPanels.length > 0) {
                        int old = this.owner.replyPanels.length;

                        int replyCount = panels.length;
                        ReplyPanel2[] newSet = new ReplyPanel2[old + replyCount];

                        System.arraycopy(this.owner.replyPanels, 0, newSet, 0, old);
                        System.arraycopy(panels, 0, newSet, old, replyCount);
                        this.owner.replyPanels = newSet;
                    }
                    else {
                        // Without appending, the new panels replace the array's previous contents.
                        this.owner.replyPanels = panels;
                    }
                    this.owner.invalidate();
                    this.owner.validate();
                    this.owner.repaint();
                    if (this.selectLast) {
                        ReplyPanel2 lastChild = panels[panels.length - 1];

                        // Scrolling is queued on the event thread so it runs after this callback
                        // returns, when the new panel has its bounds.
                        SwingUtilities.invokeLater(new ScrollToReplyTask(this, lastChild));
                    }
                }
            }
        }
    }

    public void onFailure(Throwable t)
    {
    }

    /**
     * Determines whether the specified replyInfo is already represented by an existing panel.
     * 
     * @param replyInfo a topic detail or reply
     * @return the matching ReplyPanel2, or null if none present
     */
    private ReplyPanel2 findExistingPanel(Object replyInfo)
    {
        // Linear search that stops at the first panel whose isSameItem accepts the info; it
        // returns null when there are no reply panels.
        ReplyPanel2 match = null;

        if (this.owner.replyPanels != null && this.owner.replyPanels.length > 0) {
            int total = this.owner.replyPanels.length;

            for (int i = 0; match == null && i < total; i++) {
                ReplyPanel2 panel = this.owner.replyPanels[i];

                if (panel.isSameItem(replyInfo)) {
                    match = panel;
                }
            }
        }
        return match;
    }

    final TWKNotification notification;

    final boolean keepSelection;

    final boolean selectLast;

    final NotificationPanel owner;
}
