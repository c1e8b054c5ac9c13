/*
 * Forwards each mouse drag to the AutoScroller the CategoryPane currently holds, which
 * ScrollDownMouseHandler obtains on a left-button press; drags while none is held do nothing.
 */
package app.dock;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ScrollDownDragHandler extends MouseMotionAdapter {
  final CategoryPane owner;

  ScrollDownDragHandler(CategoryPane categoryPane) {
    owner = categoryPane;
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    AutoScroller autoScroller = owner.getContextMenu(false);
    //If e.getButton() is the wrong button, then autoScroller == null
    if (autoScroller != null) {
      autoScroller.updateDrag(e);
    }
  }
}
