/*
 * Wraps a NotificationPanel in a scroll pane and exposes it as a NotificationView. Activating
 * opens the panel's notification, and deactivating clears it.
 */
package app.notification;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import app.notifications.ui.NotificationView;
import app.notify.NotificationItem;

/**
* Wrapper panel to support scrolling.
*/

public class ScrollPaneView extends JScrollPane implements NotificationView {
  private final NotificationPanel content;

  public ScrollPaneView(NotificationPanel panel) {
      super(panel);
      content = panel;
  }
  
  @Override
  public JComponent getComponent() {
      return this;
  }

  @Override
  public void setTitle(String s) {
  }

  @Override
  public void activate() {
      content.openNotification(true,true);
  }

  @Override
  public void deactivate() {
      // The cast selects the NotificationItem overload for the null argument.
      content.setNotification((NotificationItem)null);
  }

  @Override
  public void refresh() {
  }
}
