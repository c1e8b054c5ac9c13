/*
 * Scrolls a component into view inside its nearest JScrollPane ancestor, later on the event
 * thread. Calls made while a component is pending are ignored.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class ScrollToVisibleTask implements Runnable {
  private Component component;
  private boolean scheduled;

  public Component getComponent() {
    return component;
  }

  public void schedule(Component c) {
    // Only the first non-null component is kept until run() clears it; later calls are dropped.
    if (this.component == null && c != null) {
      this.component = c;
      if (!scheduled) {
        SwingUtilities.invokeLater(this);
        scheduled = true;
      }
    }
  }

  @Override
  public void run() {
    // Both fields are cleared before the work, so a new schedule call after this point queues
    // another run.
    scheduled = false;
    if (component != null) {
      Component current = component;
      component = null;
      Container parent = current.getParent();
      // Walks up the parent chain to the nearest enclosing scroll pane. When there is none,
      // nothing scrolls.
      while (parent != null) {
        if (parent instanceof JScrollPane) {
          break;
        }
        parent = parent.getParent();
      }
      if (parent instanceof JScrollPane) {
        JScrollPane scroll = (JScrollPane) parent;

        // The component's full bounds are mapped into the viewport's coordinates before asking
        // the viewport to show them.
        Rectangle rect =
            SwingUtilities.convertRectangle(current,
                                            new Rectangle(0, 0, current.getWidth(),
                                                          current.getHeight()),
                                            scroll.getViewport());
        scroll.getViewport().scrollRectToVisible(rect);
      }
    }
  }
}
