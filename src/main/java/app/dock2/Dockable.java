package app.dock2;

import java.util.Observer;

/**
 * A dock window that can be shown, observed, auto-hidden, placed on one edge and resized; the
 * string constants name its properties.
 */
public interface Dockable
{
  public static final String AUTO_HIDE = "autoHide";
  public static final String DOCK_ON = "dockOn";
  public static final String FRAME_WIDTH = "frameWidth";
  public static final String RESIZABLE = "resizable";

  /**
   * Shows this dock window
   */
  public void display();

  /**
   * Adds an Observer to this object.
   * @param o Observer the observer
   */
  public void addObserver(Observer o);

  /**
   * Removes the Observer.
   * @param o Observer the observer to remove
   */
  public void removeObserver(Observer o);

  /**
   * Sets whether this window should auto-hide or not.
   * @param autoHide boolean true to auto-hide, false otherwise
   */
  public void setAutoHide(boolean autoHide);

  /**
   * Tests if this window auto-hides or not.
   * @return boolean true if it auto-hides, false otherwise.
   */
  public boolean isAutoHide();

  /**
   * Returns on which edge this dock window is docked, one of
   * DockController.LEFT, DockController.RIGHT, DockController.TOP,
   * DockController.BOTTOM.
   * @return int the docking side
   */
  public int getDockOn();

  /**
   * Sets the edge where to dock this window, one of DockController.LEFT,
   * DockController.RIGHT, DockController.TOP, DockController.BOTTOM.
   * @param sideCode int the docking side
   */
  public void setDockOn(int sideCode);

  /**
   * Returns the width of this dock window, or its height if it is docked on
   * the TOP or BOTTOM edge.
   * @return int the width or height of this dock window
   */
  public int getFrameWidth();

  /**
   * Sets if this dock window can be manually resized by user.
   * @param isResizable boolean true if it can be manually resized, false otherwise
   */
  public void setResizable2(boolean isResizable);

  /**
   * Tests if this dock window can (or cannot) be manually resized by user.
   * @return boolean true if it can be manually resized, false otherwise
   */
  public boolean isResizable2();
}
