/*
 * Lets a tree switch the renderer's checkboxes on or off with one flag.
 */
package app.tree6;

public interface ReverseViewSettings
{
  void setVisibleFlag(boolean point);
  boolean isVisibleFlag();
}
