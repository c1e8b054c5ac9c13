/*
 * A thin Swing strip that paints a separator and, through its two mouse listeners, reports presses
 * and drags to a DockHost as resize gestures. The listeners share pressOrigin, lastPoint and
 * dragging with it; a press sets both points, which the drag listener then reads. The handle
 * reacts to the mouse only while its edge code equals host.getDockOn(). Painting also draws a
 * passive line on some other handles of left or right docks.
 */
package app.dock2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

class ResizeHandle
  extends JComponent
{
  /**
   * EDGE_RIGHT and EDGE_TOP equal DockController.LEFT and BOTTOM (0 and 1), so edge is compared
   * directly with getDockOn() as a side code.
   */
  public static final int EDGE_RIGHT = 0;
  public static final int EDGE_TOP = 1;
  public static final int HANDLE_SIZE = 7;
  public static final int LINE_THICKNESS = 4;

  Point             pressOrigin;
  Point             lastPoint;
  int               edge;
  boolean           dragging = false;
  DockHost          host;

  /**
   * 0 draws two one-pixel lines and 1 a filled LINE_THICKNESS bar; any other value paints nothing.
   */
  private int style;

  public ResizeHandle( int edgeCode, DockHost controller, int style )
  {
    edge = edgeCode;
    host = controller;
    this.style = style;
    // Prefers 7 px in both directions.
    setPreferredSize( new Dimension( HANDLE_SIZE, HANDLE_SIZE ) );
    addMouseListener( new ResizeHandleMouseListener( this ) );
    addMouseMotionListener( new ResizeHandleMotionListener( this ) );
  }

  /**
   * The line sits on the side facing away from the dock's container edge: a left dock's handle
   * paints at its right edge, a right dock's at its left, a bottom dock's at its top, and a top
   * dock's at its bottom.
   */
  public void paintComponent( Graphics g )
  {
    if ( edge == host.getDockOn() )
      switch ( host.getDockOn() )
      {
      case DockController.LEFT:
          // Style 0 pairs gray with black for left and top docks and light gray with white for
          // right and bottom docks.
          if ( style == 0 )
          {
            g.setColor( Color.GRAY );
            g.drawLine( getWidth() - 2, 0, getWidth() - 2, getHeight() );
            g.setColor( Color.BLACK );
            g.drawLine( getWidth() - 1, 0, getWidth() - 1, getHeight() );
          }
          else if ( style == 1 )
          {
            g.setColor( Color.GRAY );
            g.fillRect( getWidth() - LINE_THICKNESS, 0, LINE_THICKNESS, getHeight() );
          }
        break;
      case DockController.RIGHT:
          if ( style == 0 )
          {
            g.setColor( Color.LIGHT_GRAY );
            g.drawLine( 0, 0, 0, getHeight() );
            g.setColor( Color.WHITE );
            g.drawLine( 1, 0, 1, getHeight() );
          }
          else if ( style == 1 )
          {
            g.setColor( Color.GRAY );
            g.fillRect( 0, 0, LINE_THICKNESS, getHeight() );
          }
        break;
      case DockController.BOTTOM:
          if ( style == 0 )
          {
            g.setColor( Color.LIGHT_GRAY );
            g.drawLine( 0, 0, getWidth(), 0 );
            g.setColor( Color.WHITE );
            g.drawLine( 0, 1, getWidth(), 1 );
          }
          else if ( style == 1 )
          {
            g.setColor( Color.GRAY );
            g.fillRect( 0, 0, getWidth(), LINE_THICKNESS );
          }
        break;
      case DockController.TOP:
          if ( style == 0 )
          {
            g.setColor( Color.GRAY );
            g.drawLine( 0, getHeight() - 2, getWidth(), getHeight() - 2 );
            g.setColor( Color.BLACK );
            g.drawLine( 0, getHeight() - 1, getWidth(), getHeight() - 1 );
          }
          else if ( style == 1 )
          {
            g.setColor( Color.GRAY );
            g.fillRect( 0, getHeight() - LINE_THICKNESS, getWidth(), LINE_THICKNESS );
          }
        break;
      }
    else if ( host.getDockOn() == DockController.LEFT )
    {
      if ( edge != DockController.RIGHT )
      {
        if ( style == 0 )
        {
          g.setColor( Color.GRAY );
          g.drawLine( getWidth() - 2, 0, getWidth() - 2, getHeight() );
          g.setColor( Color.BLACK );
          g.drawLine( getWidth() - 1, 0, getWidth() - 1, getHeight() );
        }
        else if ( style == 1 )
        {
          g.setColor( Color.GRAY );
          g.fillRect( getWidth() - LINE_THICKNESS, 0, LINE_THICKNESS, getHeight() );
        }
      }
    }
    else if ( host.getDockOn() == DockController.RIGHT )
    {
      // A right dock paints every non-matching handle except one whose edge is LEFT.
      if ( edge != DockController.LEFT )
      {
        if ( style == 0 )
        {
          g.setColor( Color.LIGHT_GRAY );
          g.drawLine( 0, 0, 0, getHeight() );
          g.setColor( Color.WHITE );
          g.drawLine( 1, 0, 1, getHeight() );
        }
        else if ( style == 1 )
        {
          g.setColor( Color.GRAY );
          g.fillRect( 0, 0, LINE_THICKNESS, getHeight() );
        }
      }
    }
  }
}
