/*
 * Drives scroll-up from the up arrow: a left-button press gets an AutoScroller from the
 * CategoryPane, starts it upward on a new thread and shows the arrow pressed, and release undoes
 * all of that.
 */
package app.dock;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ScrollUpMouseHandler extends MouseAdapter {
  final CategoryPane owner;

  ScrollUpMouseHandler(CategoryPane categoryPane) {
    owner = categoryPane;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.getButton() == MouseEvent.BUTTON1) {
      // The result is used without a null check, so with true the owner must return a scroller.
      AutoScroller autoScroller = owner.getContextMenu(true);
      autoScroller.dragUp(e);

      new Thread(autoScroller).start();
      owner.upArrow.getModel().setArmed(true);
      owner.upArrow.showPressed();
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    AutoScroller autoScroller = owner.getContextMenu(false);
    //If e.getButton() is the wrong button, then autoScroller == null
    if (autoScroller != null) {
      // The owner's reference is cleared first, so later drags see null and stop feeding this
      // scroller.
      owner.setContextMenu((AutoScroller) null);
      autoScroller.reset();
      autoScroller.stop();
      owner.upArrow.showReleased();
    }
  }
}
