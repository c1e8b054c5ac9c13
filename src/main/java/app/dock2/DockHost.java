/*
 * Describes the movable component that the controller positions and that sources the dock events.
 * DockController moves it through setLocation, setBounds and refresh. Resize handles call
 * register, onHandleDragged and onHandleReleased, and check getDockOn and isDockResizable.
 */
package app.dock2;

import java.awt.Dimension;
import java.awt.Rectangle;

import v.dock.event.DockListenerRegistry;

public interface DockHost
  extends DockListenerRegistry
{
  void refresh();

  void setLocation( int x, int y );

  void setBounds( Rectangle bounds );

  void setBounds( int x, int y, int width, int height );

  int getX();

  int getY();

  int getWidth();

  int getHeight();

  int getDockOn();

  boolean isDockResizable();

  Dimension getMinimumDockSize();

  Dimension getPreferredDockSize();

  void register( Object receiver );

  /**
   * xAdvanced and yAdvanced are offsets from the previous drag point; x and y are offsets from the
   * press point, as ResizeHandleMotionListener supplies them.
   */
  void onHandleDragged( Object handle, int xAdvanced, int yAdvanced, int x,
                       int y );

  void onHandleReleased( Object handle );

  void unregister( Object receiver );

  void onHandleChanged( Object handle );
}
