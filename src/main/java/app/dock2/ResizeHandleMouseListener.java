/*
 * Handles mouse events for a ResizeHandle. A press records the start points and registers the
 * handle with the host, and a release ends the drag and tells the host. Entering the handle sets a
 * resize cursor and exiting restores the default. Every action except exit requires the handle's
 * edge to match host.getDockOn().
 */
package app.dock2;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResizeHandleMouseListener extends MouseAdapter
{
  final ResizeHandle owner;
  ResizeHandleMouseListener( ResizeHandle owner )
  {
    this.owner = owner;
  }
  public void mousePressed( MouseEvent e )
  {
    if ( owner.edge == owner.host.getDockOn() )
    {
      // Both points start at the press, so the first drag reports equal step and total.
      owner.pressOrigin = e.getPoint();
      owner.lastPoint = e.getPoint();
      owner.host.register( owner );
    }
  }
  public void mouseReleased( MouseEvent e )
  {
    if ( owner.edge == owner.host.getDockOn() )
    {
      owner.dragging = false;
      owner.host.onHandleReleased( owner );
    }
  }
  public void mouseEntered( MouseEvent e )
  {
    // The cases mix EDGE_ codes with side codes; by value, 0 (LEFT) gets the east cursor, 1
    // (BOTTOM) north, 2 (TOP) south and 3 (RIGHT) west.
    if ( owner.host.isDockResizable() && owner.edge == owner.host.getDockOn() )
      switch ( owner.edge )
      {
      case ResizeHandle.EDGE_RIGHT:
        owner.setCursor( new Cursor( Cursor.E_RESIZE_CURSOR ) );
        break;
      case ResizeHandle.EDGE_TOP:
        owner.setCursor( new Cursor( Cursor.N_RESIZE_CURSOR ) );
        break;
      case DockController.TOP:
        owner.setCursor( new Cursor( Cursor.S_RESIZE_CURSOR ) );
        break;
      case DockController.RIGHT:
        owner.setCursor( new Cursor( Cursor.W_RESIZE_CURSOR ) );
        break;
      }
  }

  public void mouseExited( MouseEvent e )
  {
    // Keeps the resize cursor while a drag continues outside the handle.
    if ( !owner.dragging )
      owner.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
  }
}
