package v.diagram;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * The mouse adapter which listens for mouse motion
 * to drag nodes at a time.
 *
 *
 */
class DragListener
  extends MouseMotionAdapter {

  /**
   * The link panel that moves the node and repaints on every drag.
   */
  final LinkPanel owner;


  /** Sets up the owner. */
  DragListener(LinkPanel newOwner) {
    super();
    owner = newOwner;
  } // DragListener(LinkPanel)


  /**
   * Drags a node at a time.
   *
   * @param event the mouse event.
   */
  public void mouseDragged (MouseEvent event) {

    // Assumes a press on the same node has already set pressPoint.
    owner.dragNode(event);

  } // mouseDragged(MouseEvent)

} // class DragListener
