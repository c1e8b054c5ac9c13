/*
 * Hands out label positions that fan out from a node's centre, one axis at a time. Each call
 * counts how often a given geometry object has been asked for on that axis and channel, keeping
 * the count in one of four maps keyed by that object. The first request returns the centre, and
 * later requests alternate on either side of it in steps of the spacing. Primary and secondary
 * counts are kept apart, so each channel starts again at the centre.
 */
package app.layout.arrange;

import java.util.HashMap;
import java.util.Map;

import app.layout4.NodeLayout;

/**
 *  Generates alternately increasingly large offsets (left/ right/ up/ down) for the
 *  given label geometry
 */
public class LabelOffsetAllocator {
  private Map xCountsPrimary = new HashMap();
  private Map xCountsSecondary = new HashMap();
  private Map yCountsPrimary = new HashMap();
  private Map yCountsSecondary = new HashMap();
  /**
   * Step between successive offsets; the no-argument constructor sets it to 15.
   */
  private final int spacing;

  public LabelOffsetAllocator() {
    this(15);
  }

  public LabelOffsetAllocator(int spacing) {
    this.spacing = spacing;
  }

  public int primaryXOffset(NodeLayout geom) {
    return computeXOffset(geom, xCountsPrimary);
  }

  public int secondaryXOffset(NodeLayout geom) {
    return computeXOffset(geom, xCountsSecondary);
  }

  /**
   * The count stored after the first call is 1; then odd counts go to the plus side and even ones
   * to the minus side, with step (count+1)/2 in integer division. With spacing 15 and centre 100,
   * successive calls return 100, 115, 85, 130, 70.
   */
  private int computeXOffset(NodeLayout geom, Map cmap) {
    int xOffset;
    int count = 1;
    Object countObj = cmap.get(geom);
    // The centre is truncated to an int before any offset is added.
    int cenX = (int)(geom.getX() + (geom.getWidth() / 2d));
    if (countObj != null) {
      count = ((Integer)countObj).intValue();
      if (count % 2 == 0) xOffset = cenX - (((count+1) / 2) * spacing);
      else xOffset = cenX + (((count+1) / 2) * spacing);
      count++;
    } else xOffset = cenX;
    cmap.put(geom, new Integer(count));
    return xOffset;
  }

  /**
   * Same sequence as computeXOffset along the vertical axis; being public, it also accepts a map
   * the caller supplies, whose counts are then shared with whatever else uses that map.
   */
  public int computeYOffset(NodeLayout geom, Map cmap) {
    int yOffset;
    int count = 1;
    Object countObj = cmap.get(geom);
    int cenY = (int)(geom.getY() + (geom.getHeight() / 2d));
    if (countObj != null) {
      count = ((Integer)countObj).intValue();
      if (count % 2 == 0) yOffset = cenY - (((count+1) / 2) * spacing);
      else yOffset = cenY + (((count+1) / 2) * spacing);
      count++;
    } else yOffset = cenY;
    cmap.put(geom, new Integer(count));
    return yOffset;
  }

  public int primaryYOffset(NodeLayout geom) {
    return computeYOffset(geom, yCountsPrimary);
  }

  public int secondaryYOffset(NodeLayout geom) {
    return computeYOffset(geom, yCountsSecondary);
  }
}
