/*
 * Contract for reading, setting and resetting an integer level.
 */
package app.ui;

public interface LevelControl {
  public int getLevel();
  public void setLevel(int level);
  public void reset();
}
