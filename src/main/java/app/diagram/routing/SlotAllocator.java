package app.diagram.routing;

import java.util.HashMap;
import java.util.Map;

import app.layout4.NodeLayout;

/**
 * A slot map for routing.
 */
public class SlotAllocator {

  /**
   * The step between two routes.
   */
  private static final int SLOT_STEP = 30;

  /**
   * The slot spacing.
   */
  private static final int SLOT_SPACING = 30;

  /**
   * The right slot map.
   */
  private Map rightSlots = new HashMap();

  /**
   * The left slot map.
   */
  private Map leftSlots = new HashMap();

  /**
   * The top slot map.
   */
  private Map topSlots = new HashMap();

  /**
   * The bottom slot map.
   */
  private Map bottomSlots = new HashMap();

  public SlotAllocator() {
  }

  /**
   * Returns the next slot along the width of the node, kept in the right slot map.
   * 
   * @param beo
   *          the geometry of the node.
   * @return the new slot coordinate.
   */
  public int rightSlot(NodeLayout beo) {
    Object obj = rightSlots.get(beo);
    int x = 0;
    if (obj != null) {
      Integer ints = (Integer) obj;
      x = ints.intValue();
      // Slots are kept per geometry object as a key, so a new geometry object for the same node
      // starts again. The first call gives x + 10, and each later call adds 30 while the result
      // plus 30 stays inside the right edge. After that the last slot is repeated. For x 100 and
      // width 100: 110, 140, 170, 170.
      if (x + SLOT_SPACING < beo.getX() + beo.getWidth()) {
        x += SLOT_STEP;
      }
    }
    else {
      x = (int) (beo.getX() + 10);
    }
    rightSlots.put(beo, new Integer(x));
    return x;
  }

  /**
   * Returns the next slot along the width of the node, kept in the left slot map.
   * 
   * @param beo
   *          the geometry of the node.
   * @return the new slot coordinate.
   */
  public int leftSlot(NodeLayout beo) {
    // Same sequence as rightSlot, but kept in its own map, so left and right slots on one node can
    // share coordinates.
    Object obj = leftSlots.get(beo);
    int x = 0;
    if (obj != null) {
      Integer ints = (Integer) obj;
      x = ints.intValue();
      if (x + SLOT_SPACING < beo.getX() + beo.getWidth()) {
        x += SLOT_STEP;
      }
    }
    else {
      x = (int) (beo.getX() + 10);
    }
    leftSlots.put(beo, new Integer(x));
    return x;
  }

  /**
   * Returns the next slot along the height of the node, kept in the bottom slot map.
   * 
   * @param beo
   *          the geometry of the node.
   * @return the new slot coordinate.
   */
  public int bottomSlot(NodeLayout beo) {
    // Vertical counterpart: y + 10 first, then steps of 30 while inside the bottom edge, then the
    // last slot is repeated. Height 60 at y 0 gives 10, 40, 40.
    Object obj = bottomSlots.get(beo);
    int y = 0;
    if (obj != null) {
      Integer ints = (Integer) obj;
      y = ints.intValue();
      if (y + SLOT_SPACING < beo.getY() + beo.getHeight()) {
        y += SLOT_STEP;
      }
    }
    else {
      y = (int) (beo.getY() + 10);
    }
    bottomSlots.put(beo, new Integer(y));
    return y;
  }

  /**
   * Returns the next slot along the height of the node, kept in the top slot map.
   * 
   * @param beo
   *          the geometry of the node.
   * @return the new slot coordinate.
   */
  public int topSlot(NodeLayout beo) {
    // Kept apart from the bottom slots, so top and bottom slots on one node can share coordinates.
    Object obj = topSlots.get(beo);
    int y = 0;
    if (obj != null) {
      Integer ints = (Integer) obj;
      y = ints.intValue();
      if (y + SLOT_SPACING < beo.getY() + beo.getHeight()) {
        y += SLOT_STEP;
      }
    }
    else {
      y = (int) (beo.getY() + 10);
    }
    topSlots.put(beo, new Integer(y));
    return y;
  }

}
