/*
 * Reply editor tied to at most one notification. The topic key, topic id and parent reply id it
 * gives ReplyEditor come from that notification's project id, topic id and revision. They fall
 * back to null or -1 when no notification is set or the value is null. Replies to be shown are
 * handed to the owning NotificationPanel. The editor starts disabled and is enabled exactly while
 * a notification is set.
 */
package app.notification;

import com.vp.selritia.model.TWKTopicReply;

import java.awt.Rectangle;

import app.i18n.LanguageManager;
import app.notify.NotificationItem;
import app.notify.ReplyEditor;

abstract class ReplyPanel extends ReplyEditor {
	private NotificationItem notification = null;
	private final NotificationPanel owner;

	public ReplyPanel(app.notifications.ui.NotificationPanel owner, NotificationPanel ownerPanel) {
		super(owner.getContext().getSession());
		this.owner = ownerPanel; 
		setEnabled(false);
	}

	@Override
	protected String getPlaceholder() {
		return LanguageManager.getInstance().translate("Click to reply");
	}

	@Override
	protected String getTopicKey() {
		String topicKey = null;
		if(notification != null) topicKey = notification.getNotification().getProjectTwId();
		return topicKey;
	}

	@Override
	protected void showReplies(TWKTopicReply[] replys) {
		owner.addReplies(replys);
	}

	@Override
	protected int getTopicId2() {
		int topicId2 = -1;
		if(notification != null) {
			Integer value = notification.getNotification().getTopicId();
			if(value != null) topicId2 = value;
		}
		return topicId2;
	}

	@Override
	protected Rectangle getAnchorBounds() {
		return null;
	}

	@Override
	protected boolean isDiagramAttached() {
		return notification != null;
	}

	@Override
	protected int getParentReplyId() {
		int revisionNumber = -1;
		if(notification != null) {
			Integer value = notification.getNotification().getRevision();
			if(value != null) revisionNumber = value;
		}
		return revisionNumber;
	}
	/**
	 * Collapses the editor and clears its notification. The explicit setEnabled(false) also covers
	 * the case where the notification was already null, because setNotification then changes
	 * nothing.
	 */
	public void findCurrentUserIndex() {
		setExpanded(false);
		setNotification((NotificationItem)null);
		setEnabled(false);
	}

	public void setNotification(NotificationItem notif) {
    	if(notif != this.notification) {
    		this.notification = notif;
    		setEnabled(this.notification != null);
    		// Hidden only while a notification of kind 2 is set, and shown again when it is
    		// cleared.
    		setVisible(this.notification == null || this.notification.getKind()!=2);
    	}
			
			
	}

}
