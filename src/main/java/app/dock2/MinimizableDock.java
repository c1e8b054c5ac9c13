package app.dock2;

/**
 * Optional extra for a Dockable; DockPopupMenu offers a minimize item only when the dock
 * implements this and reports the button shown.
 */
public interface MinimizableDock
{
  /**
   * Property names, in the same style as the constants in Dockable.
   */
  public static final String ALWAYS_ON_TOP = "alwaysOnTop";
  public static final String SHOW_MIN_BUTTON = "showMinButton";
  public static final String ICON_MINIMIZE = "iconMinimize";

  /**
   * Tests if this window has the minimize button.
   * @return boolean true if this window has the minimize button, otherwise
   * false
   */
  public boolean isShowMinButton();

  /**
   * Sets the value of the always on top property for the dock window.
   * @param onTop boolean true if it is always on top, false to remove the
   * property
   */
  public void setAlwaysOnTop2(boolean onTop);

  /**
   * Gets the value of the always on top property for this window
   * @return boolean true if it is always on top
   */
  public boolean isAlwaysOnTop2();

  /**
   * Sets as minimized or not.
   * @param isMiniState the new minimized state
   */
  public void setMinimized(boolean isMiniState);

  /**
   * Sets the icon used for the minimize button.
   * @param minimizeIcon the new icon to use for minimize button
   */
  public void setIconMinimize(String minimizeIcon);

  /**
   * Gets the minimize button icon currently used.
   * @return String the icon used for minimize button
   */
  public String getIconMinimize();

  /**
   * Sets the icon used for the maximize/restore button.
   * @param maximizeIcon the new icon to use for maximize/restore button
   */
  public void setIconMaximize(String maximizeIcon);

  /**
   * Gets the maximize/restore button icon currently used.
   * @return String the icon used for maximize/restore button
   */
  public String getIconMaximize();
}
