package app.briralia.layout;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import app.shapes.ActionWidget;
import app.shapes.ActivationView;

/**
 * Track layout information by object and depth. Used during
 * the layout process to precalculate the layout rows.
 */
public class LayoutTracker {
  private final TextSequenceImporter positioner;
  
  public LayoutTracker(final TextSequenceImporter p) {
    positioner = p;
  }
  
  /**
   * Create a layout entry for an object. If the objecvt already
   * has a layout entry, a nested level of layout entries are created.
   */
  public LayoutEntry createEntry(final ActionWidget widget, final boolean root, final int depth, 
                                 final boolean recycle) {
    // An existing entry becomes the parent, forming a per-widget stack; its shape is passed on so
    // the view may reuse it.
    LayoutEntry parent = entries.get(widget);
    final ActivationView old = parent == null ? null : parent.shape;
    final ActivationView view = this.positioner.createActivation(widget, old, recycle);
    final LayoutEntry entry = new LayoutEntry(parent, view, root, depth);
    entry.setRow(this.positioner.getCurrentY());
    entries.put(widget, entry);
    return entry;
  }
  
  /**
   * Finish the current layout entry for an object. May revert to a parent level entry.
   */
  public void finishEntry(final ActionWidget widget) {
    final LayoutEntry current = entries.get(widget);
    if (current != null) {
      // The height is the distance from the shape's top to the current row, for example 120 - 80 =
      // 40.
      current.shape.setHeight(
        this.positioner.getCurrentY() - current.shape.getY());
      // Popping returns to the parent level; the widget is dropped only when its outermost entry
      // closes.
      if (current.parent != null) {
        entries.put(widget, current.parent);
      } else {
        entries.remove(widget);
      }
    }
  }
  
  /**
   * Finish all remaining entries. Nested entries end 10 rows after their row;
   * the outermost entry ends there too when flagged as last, else at the current row.
   */
  public void finish() {
    finishAll();
  }

  public void finishAll() {
    // The keys are copied first because entries are removed while looping.
    ActionWidget[] keys = new ActionWidget[entries.keySet().size()];
    entries.keySet().toArray(keys);
    for (int i = 0; i < keys.length; i++) {
      LayoutEntry current = entries.get(keys[i]);
      if (current != null) {
        while (current.parent != null) {
          // Nested levels end 10 rows past their own row, for example a row of 50 gives an end at
          // 60.
          final int row = current.getRow()+10;
          current.shape.setHeight(row - current.shape.getY());
          current = current.parent;
        }
        int needed;
        if (current.last) {
          needed = current.getRow() + 10;
        } else {
          needed = this.positioner.getCurrentY();
        }
        current.shape.setHeight(needed - current.shape.getY());
        entries.remove(keys[i]);
      }
    }
  }
  
  /**
   * Get the existing layout entry for an object, or create a new one if
   * it does not exist.
   */
  public LayoutEntry getOrCreate(final ActionWidget widget, final int adjust, final boolean force) {
    LayoutEntry layoutentry = entries.get(widget);
    if (layoutentry == null) {
      layoutentry = createEntry(widget, true, adjust, force);
    }
    // The row is refreshed even when an entry already exists.
    layoutentry.setRow(this.positioner.getCurrentY());
    return layoutentry;
  }
  
  /**
   * Find the current layout entry for an object.
   * @param widget the widget to find the entry for
   * @return the layout entry, or null if one was not found.
   */
  public LayoutEntry find(final ActionWidget widget) {
    return entries.get(widget);
  }
  
  /** Layout entries modeled as a stack per layout object */
  private Map<ActionWidget, LayoutEntry> entries = new HashMap<ActionWidget, LayoutEntry>();
  
  public void setCount(final ActionWidget widget, final int count) {
    counts.put(widget, count);
  }
  
  public int getCount(final ActionWidget widget) {
    final Integer cnt = counts.get(widget);
    if (cnt == null) {
      // Widgets that were never set count as 0.
      return 0;
    } else {
      return cnt;
    }
  }
  private Map<ActionWidget, Integer> counts = new HashMap<ActionWidget, Integer>();
  
  public void pushLevel(int level) {
    this.levels.add(new StackLevel(level));
  }
  
  public void popLevel() {
    // Popping an empty stack does nothing.
    if (this.levels.size() > 0) {
      this.levels.pop();
    }
  }
  
  public StackLevel currentLevel() {
    if (this.levels.size() > 0) {
      return this.levels.peek();
    } else {
      // An empty stack gives null, not an exception.
      return null;
    }
  }
  
  private Stack<StackLevel> levels = new Stack<StackLevel>();
}
