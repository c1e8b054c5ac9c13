package app.dock2;

import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;

/**
 * A frame whose layered pane holds a dock area above the content; the Dockable calls are passed on
 * to the dock area.
 */
public class DockWindow
  extends JFrame
  implements Dockable
{
  /**
   * The pane uses no layout manager, so DockWindowResizeListener sets the bounds of the content
   * and the dock by hand.
   */
  JLayeredPane  layeredPane = new JLayeredPane();
  DockPanel  dockArea = new DockPanel();
  DockContent content = null;

  private DockContent dockPanel = null;

  /**
   * Constructor
   * @param dockPanel DockContent the panel placed in the dock area
   * @param content DockContent the dockable content
   */
  private DockWindow( DockContent dockPanel, DockContent content )
  {
    this.dockPanel = dockPanel;
    this.content = content;
    dockArea.setContent( this.dockPanel );

    layeredPane.setLayout( null );
    layeredPane.addComponentListener( new DockWindowResizeListener(this) );

    //add the dock area first so it stays above the content
    layeredPane.add( dockArea, JLayeredPane.DEFAULT_LAYER );

    //add content last so it will be at the bottom of z-order
    layeredPane.add( this.content, JLayeredPane.DEFAULT_LAYER );
    this.getContentPane().add( layeredPane );
    // Makes the content pane lay out the layered pane at once.
    this.getContentPane().doLayout();
  }

  /**
   * Get a Dockable ready to be shown on screen
   * @param dockPanel DockContent the panel placed in the dock area
   * @param content DockContent the content to host
   * @return Dockable the new object
   */
  public static Dockable create( DockContent dockPanel, DockContent content )
  {
    return new DockWindow( dockPanel, content );
  }

  /**
   * Shows the dockable window.
   */
  public void display()
  {
    // The frame is shown first so that the layered pane has a real size before the dock is placed.
    super.show();
    dockArea.relayout( layeredPane.getSize() );
  }

  /**
   * Sets whether this window should auto-hide or not.
   *
   * @param autoHide boolean true to auto-hide, false otherwise
   */
  public void setAutoHide( boolean autoHide )
  {
    dockArea.setAutoHide( autoHide );
  }

  /**
   * Tests if this window auto-hides or not.
   * @return boolean true if it auto-hides, false otherwise.
   */
  public boolean isAutoHide()
  {
    return dockArea.isAutoHide();
  }

  /**
   * Returns on which edge this dock window is docked, one of
   * DockController.LEFT, DockController.RIGHT, DockController.TOP,
   * DockController.BOTTOM.
   *
   * @return int either of left, right, top or bottom
   */
  public int getDockOn()
  {
    return dockArea.getDockOn();
  }

  /**
   * Sets the edge where to dock this window, one of DockController.LEFT,
   * DockController.RIGHT, DockController.TOP, DockController.BOTTOM.
   *
   * @param sideCode int either left, right, top or bottom
   */
  public void setDockOn( int sideCode )
  {
    dockArea.setDockOn( sideCode );
  }

  public void addObserver( Observer o )
  {
    dockArea.addObserver( o );
  }

  public void removeObserver( Observer o )
  {
    dockArea.removeObserver( o );
  }

  public int getFrameWidth()
  {
    return dockArea.getFrameWidth();
  }

  public void setResizable2( boolean isResizable )
  {
    dockArea.setDockResizable( isResizable );
  }

  public boolean isResizable2()
  {
    return dockArea.isDockResizable();
  }
}
