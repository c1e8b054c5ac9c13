/*
 * Holds a numeric stack level plus an optional start/end range; the level counts as closed once
 * update has supplied an end.
 */
package app.briralia.layout;

/**
 * A class that represents a level in the stack.
 */
public class StackLevel {
  private int level;
  private Integer start = null;
  private Integer end = null;
  
  public StackLevel(int level) {
    this.level = level;
  }
  
  public int getLevel() {
   return this.level;
  }
  
  public boolean isClosed() {
    return end != null;
  }
  
  public void update(int level, int start, int end) {
    this.level = level;
    this.start = start;
    this.end = end;
  }
  
  /**
   * Call only after update: the end field starts null, and unboxing null throws
   * NullPointerException.
   */
  public int getEnd() {
    return end;
  }
  
  public int getStart() {
    return start;
  }
}
