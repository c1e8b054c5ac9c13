/*
 * Turns left-button gestures on DraggableItem components into drags shown on a DragLayer. A
 * TabMouseHandler built over the same layer makes the add, move and drop decisions. A press
 * records the grab point. The first drag event captures the floating image, switches the cursor
 * and listens for keys on the item. Each drag event goes to the handler first, and the image moves
 * only when the handler returns false. Releasing the button tears the drag down and passes the
 * event to the handler. Escape cancels the drag and makes the next release a no-op.
 */
package app.menu8;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class DragController implements KeyListener, MouseListener, MouseMotionListener {

  public DragController(DragLayer layer, SidebarPanel sidebarPanel) {
    this.layer = layer;
    handler = new TabMouseHandler(this, this.layer);
    sidebarPanel.visit(handler);
  }

  public void mouseClicked(MouseEvent event) {
    if (SwingUtilities.isLeftMouseButton(event)) {
      // A double-click on a draggable item adds it through the handler without any drag.
      if (event.getClickCount() == 2 && event.getSource() instanceof DraggableItem) {
        handler.handleAdd(event);
      }
    }
  }

  public void mousePressed(MouseEvent event) {
    if (SwingUtilities.isLeftMouseButton(event)) {
      // Kept as the offset within the item, so moveDragImage keeps the pointer at the same spot on
      // the floating image.
      pressPoint = event.getPoint();
      Object source = event.getSource();
      if (source instanceof DraggableItem) {
        ((DraggableItem) source).setPressed(true);
      }
    }
  }

  public void mouseReleased(MouseEvent event) {
    if (SwingUtilities.isLeftMouseButton(event)) {
      if (!suppressed) {
        if (dragging) {
          // All drag state, including the handler's dragging flag, is cleared before the handler
          // receives the release.
          cancelDrag();
          handler.handleRelease(event);
        }
      } else {
        // This is the release that follows Escape: it is swallowed, and the flag is cleared so the
        // next gesture works normally.
        suppressed = false;
      }
      pressPoint = null;
      Object source = event.getSource();
      if (source instanceof DraggableItem) {
        ((DraggableItem) source).setPressed(false);
      }
    }
  }

  private void cancelDrag() {
    if (dragging) {
      dragging = false;
      layer.clearDragImage();
      layer.setCursor(Cursor.getDefaultCursor());
      // Detaches the key listener so Escape on the item no longer reaches this controller once the
      // drag ends.
      draggedItem.removeKeyListener(this);
      draggedItem.setDragging(false);
      draggedItem.setPressed(false);
      draggedItem = null;
      handler.setDragging(false);
    }
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mouseDragged(MouseEvent event) {
    if (canDrag(event)) {
      if (!dragging) {
        startDrag(event);
      }
      // When the handler returns true, the floating image is not shown or moved for this event.
      if (!handler.handlePress(event)) {
        layer.showDragImage();
        layer.moveDragImage(event, pressPoint);
      }
    }
  }

  private boolean canDrag(MouseEvent event) {
    // An active drag continues through draggedItem; otherwise the event must come from a
    // DraggableItem. A pending Escape suppression blocks all dragging until the release.
    return !suppressed
      && SwingUtilities.isLeftMouseButton(event)
      && (draggedItem != null
        || event.getComponent() instanceof DraggableItem);
  }

  private void startDrag(MouseEvent event) {
    dragging = true;
    layer.setDragImage(event);
    layer.setCursor(DragSource.DefaultMoveDrop);
    // On the first drag event draggedItem is still null, so canDrag has already required the
    // component to be a DraggableItem.
    draggedItem = (DraggableItem) event.getComponent();
    // The item needs focus so that its key listener receives Escape.
    draggedItem.requestFocusInWindow();
    draggedItem.addKeyListener(this);
    draggedItem.setDragging(true);
    handler.setDragging(true);
  }

  public void mouseMoved(MouseEvent e) {}

  public void hideDragImage() {
    layer.hideDragImage();
  }

  public void keyTyped(KeyEvent e) {}

  public void keyPressed(KeyEvent e) {
    // Escape aborts the drag; the following mouse release is then ignored
    if (KeyEvent.VK_ESCAPE == e.getKeyCode()) {
      e.consume();
      suppressed = true;
      cancelDrag();
      handler.cancel();
    }
  }

  public void keyReleased(KeyEvent event) {}

  public void showDragImage() {
    layer.showDragImage();
  }

  private final DragLayer layer;
  private final TabMouseHandler handler;
  private Point pressPoint = null;
  private boolean dragging = false;
  private boolean suppressed = false;
  private DraggableItem draggedItem = null;
}
