/*
 * Switches the host component's cursor between the default and hand cursors as the mouse moves on
 * or off a link range. On button release it opens the link under the pointer, but only while the
 * hand cursor is showing.
 */
package app.highlight;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class LinkMouseListener implements MouseListener, MouseMotionListener {
  /**
   * Compared by identity below, so only the instance set here marks the pointer as over a link.
   */
  Cursor handCursor;

  final LinkHighlighter owner;

  LinkMouseListener(LinkHighlighter linkHighlighter) {
    owner = linkHighlighter;
    handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
    Component component = e.getComponent();
    if (component.getCursor() == handCursor) {
      LinkRange range = owner.findLinkAt(e.getPoint());
      if (range != null)
        owner.openLink(range, component);
    }
  }

  public void mouseDragged(MouseEvent e) {
  }

  /**
   * Does nothing until links holds at least one range. Any cursor other than the default or this
   * hand cursor is left alone.
   */
  public void mouseMoved(MouseEvent e) {
    LinkRange[] ranges = owner.links;
    if (ranges != null && ranges.length > 0) {
      Component component = e.getComponent();
      if (component.getCursor() == Cursor.getDefaultCursor()) {
        LinkRange range = owner.findLinkAt(e.getPoint());
        if (range != null) {
          e.getComponent().setCursor(handCursor);
        }
      } else if (component.getCursor() == handCursor) {
        LinkRange range = owner.findLinkAt(e.getPoint());
        if (range == null) {
          e.getComponent().setCursor(Cursor.getDefaultCursor());
        }
      }
    }
  }
}
