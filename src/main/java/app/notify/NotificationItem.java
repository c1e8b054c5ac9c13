/*
 * View model that copies display fields out of a TWKNotification. setNotification overwrites them
 * on each call, except flagged, which is set only directly. Kind becomes KIND_DIAGRAM for type 6
 * and KIND_SELF when the updater is the current user. The updater's name is looked up in
 * SelritiaManager's author names.
 */
package app.notify;

import com.vp.selritia.model.TWKNotification;

public class NotificationItem {
  private TWKNotification notification;
  public static final int KIND_NONE = 0;
  public static final int KIND_SELF = 1;
  public static final int KIND_DIAGRAM = 2;

  /**
   * Assigned before setNotification, which never touches flagged.
   */
  public NotificationItem(TWKNotification notification, boolean flagged) {
    this.flagged = flagged;
    setNotification(notification);
  }

  public TWKNotification getNotification() {
    return notification;
  }

  private int kind = KIND_NONE;
  private int groupedCount = 0;
  private long updateDate;
  private String updaterName;
  private String topic;
  private String topicContent;
  private boolean followed = false;
  private boolean unread = false;
  private boolean flagged = false;

  public void setUnread(boolean unread) {
    this.unread = unread;
  }

  public boolean isUnread() {
    return unread;
  }

  public void setFollowed(boolean followed) {
    this.followed = followed;
  }

  public boolean isFollowed() {
    return followed;
  }

  public void setGroupedCount(int groupedCount) {
    this.groupedCount = groupedCount;
  }

  public int getGroupedCount() {
    return groupedCount;
  }

  public String getTopic() {
    return topic;
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }

  public String getTopicContent() {
    return topicContent;
  }

  public void setTopicContent(String topicContent) {
    this.topicContent = topicContent;
  }

  public void setUpdaterName(String updaterName) {
    this.updaterName = updaterName;
  }

  public String getUpdaterName() {
    return updaterName;
  }

  public void setUpdateDate(long updateDate) {
    this.updateDate = updateDate;
  }

  public long getUpdateDate() {
    return updateDate;
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public int getKind() {
    return kind;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  /**
   * The notification must be non-null, since every field below reads it.
   */
  public void setNotification(TWKNotification notification) {
    this.notification = notification;

    setFollowed(this.notification.isFollowed());
    // Unread is the inverse of the notification's read state.
    setUnread(!this.notification.isRead());
    setGroupedCount(this.notification.getGroupedCount());
    setUpdateDate(this.notification.getUpdateDate());

    SelritiaManager pm = SelritiaManager.getInstance(null);
    int updateByUserId = this.notification.getUpdateByUserId();
    setUpdaterName(pm.getAuthorNames().get(updateByUserId));

    setTopicContent(this.notification.getTopicContent());
    setTopic(this.notification.getTopic());

    // Type 6 overrides the topic set just above with the diagram name. If neither branch applies,
    // kind keeps its earlier value, which is KIND_NONE for a new item.
    if (this.notification.getType() == 6) {
      setKind(KIND_DIAGRAM);
      setTopic(this.notification.getDiagramName());
    } else if (updateByUserId == pm.getInitData().getUserInfoId()) {
      setKind(KIND_SELF);
    }
  }
}
