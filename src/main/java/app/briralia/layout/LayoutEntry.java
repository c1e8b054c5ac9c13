package app.briralia.layout;

import java.util.HashMap;
import java.util.Map;

import app.shapes.ActivationView;

/**
 * Contains the row and relationship to a parent entry.
 */
public class LayoutEntry {
  public final LayoutEntry parent;
  public final ActivationView shape;
  public final boolean last;
  private int row;
  private int depth = 0;
  private Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
  
  /**
   * Create an layout entry.
   * @param parent the parent of the entry, or null if there is no parent entry
   * @param shape the activation shape that tracks position
   * @param depth the depth counter for section numbering
   */
  public LayoutEntry(final LayoutEntry parent, final ActivationView shape, 
      final boolean last, final int depth) {
    this.parent = parent;
    this.shape = shape;
    this.last = last;
    this.depth  = depth;
  }
  
  /**
   * Set the row displacement of the layout entry.
   */
  public void setRow(final int row) {
    this.row = row;
  }
  
  /**
   * @return the row displacement of the layout entry.
   */
  public int getRow() {
    return this.row;
  }
  
  public void incrementDepth() {
    this.depth++;
  }
  
  public void decrementDepth() {
    // The depth never goes below 0.
    this.depth = Math.max(0, this.depth-1);
  }
  
  public int getDepth() {
    return this.depth;
  }
  
  /**
   * @return the next section number used on the participants
   * lifeline.
   */
  public String nextSectionNumber() {
      // This bumps the counter at the current depth, then builds the number from depth 0 outward,
      // for example "1.2".
      Integer depthCounter = counters.get(Integer.valueOf(this.depth));
      if (depthCounter == null) {
        depthCounter = Integer.valueOf(0);
      }
      counters.put(Integer.valueOf(this.depth), ++depthCounter);
      StringBuffer buff = new StringBuffer();
      for (int i = this.depth; i >= 0; i--) {
        Integer value = counters.get(Integer.valueOf(i));
        if (value == null) {
          // Missing shallower levels default to 1 and are stored.
          value = Integer.valueOf(1);
          counters.put(Integer.valueOf(i), value);
        }
        buff.insert(0, String.valueOf(value.intValue()));
        buff.insert(0, ".");
      }
      // This removes the leading dot added by the last insert.
      buff.deleteCharAt(0);
      return buff.toString();
  }
}
