package v.diagram;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for mouse presses on nodes.
 * 
 *
 */
class PressListener
  extends MouseAdapter {

  /**
   * The link panel whose pressPoint this listener writes.
   */
  final LinkPanel owner;


  /** Sets up the owner. */
  PressListener(LinkPanel newOwner) {
    super();
    owner = newOwner;
  } // PressListener(LinkPanel)


  /**
   * Listener for presses on nodes. Sets the
   * <var>pressPoint</var> of the owner.
   *
   * @param event the mouse event.
   */
  public void mousePressed (MouseEvent event) {

    // Stored in the pressed node's coordinates; dragNode measures its delta from this point.
    owner.pressPoint = event.getPoint();

  } // mousePressed(MouseEvent)

} // class PressListener
