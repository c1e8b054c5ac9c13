/*
 * Places a docked host along one of four container edges, slides it in and out for auto-hide, and
 * resizes it from drag events. It listens to the host's dock events: handleChanged starts an
 * ExpandDelayThread whose run later calls collapse(), unregistered starts a CollapseDelayThread
 * whose run later calls expand(), and registered, handleDragged and handleReleased bracket a
 * resize. collapse() and expand() choose a per-side slide thread, which reads host, containerSize,
 * dockSize and collapsedSize directly and clears the shared volatile animating flag when it
 * finishes. containerSize is set by dock, dockTo or relayout, and slides or resizes read it.
 */
package app.dock2;

import java.awt.Dimension;
import java.awt.Point;

import v.dock.event.DockEvent;
import v.dock.event.DockEventListener;

public class DockController
  implements DockEventListener
{
  /**
   * Side codes; ResizeHandle and DockPopupMenu compare against these same values.
   */
  public static final int LEFT = 0;
  public static final int BOTTOM = 1;
  public static final int TOP = 2;
  public static final int RIGHT = 3;

  public static final int DEFAULT_SIDE = BOTTOM;
  public static final int COLLAPSE_DELAY_MS = 300;
  public static final int DEFAULT_MIN_SIZE = 20;

  /**
   * Collapsing moves 15 px every 15 ms, while expanding moves REVEAL_STEP 30 px every REVEAL_DELAY
   * 1 ms, so revealing is much faster.
   */
  public static final long SLIDE_STEP_DELAY = 15;
  public static final int SLIDE_STEP = 15;
  public static final long REVEAL_DELAY = 1;
  public static final int REVEAL_STEP = 30;

  //size when collapsed
  int collapsedSize = 1;
  //size when expanded
  int dockSize = 0;
  
  /**
   * Set to the target state when an animation starts, not when it ends; animating is volatile
   * because slide threads clear it from their own threads.
   */
  private boolean collapsed = false;
  volatile boolean animating = false;
  private int side;
  private boolean enabled = true;
  private boolean resizable = true;
  private int minSize = DEFAULT_MIN_SIZE;
  /**
   * True from registered until handleReleased; while set, unregistered and handleChanged start or
   * cancel no timers.
   */
  private boolean resizing = false;
  /**
   * Null until dock, dockTo or relayout runs; slide threads and resize methods read it directly.
   */
  Dimension containerSize;

  private Point origin = new Point( 0, 0 );
  /**
   * Drag start size plus the running sum of advances gives dockSize in resizeWidth and
   * resizeHeight.
   */
  private Dimension startSize = new Dimension( 0, 0 );
  private Dimension dragDelta = new Dimension( 0, 0 );

  /**
   * At most one pending timer of each kind is kept; a replaced timer is first disabled so its
   * delayed call does nothing.
   */
  private ExpandDelayThread expandTimer = null;
  private CollapseDelayThread collapseTimer = null;

  DockHost host;

  /**
   * The side starts as LEFT, and the controller subscribes to the host's events here.
   */
  public DockController( DockHost hostedFrame )
  {
    host = hostedFrame;
    side = LEFT;
    hostedFrame.addListener( DockController.this );
  }

  /**
   * Ignored while collapsed, mid-animation or disabled; both flags are set before the thread
   * starts, so an immediate second call returns at once.
   */
  public void collapse()
  {
    if ( ( collapsed == false ) && ( animating == false ) && ( enabled == true ) )
    {
      collapsed = true;
      animating = true;
      switch ( side )
      {
      case LEFT:
        collapseLeft();
        break;
      case BOTTOM:
        collapseBottom();
        break;
      case TOP:
        collapseTop();
        break;
      case RIGHT:
        collapseRight();
        break;
      }
    }
  }

  /**
   * Unlike collapse, this runs even when disabled, which lets setEnabled(false) reveal a hidden
   * dock.
   */
  public void expand()
  {
    if ( ( collapsed == true ) && ( animating == false ) )
    {
      collapsed = false;
      animating = true;
      switch ( side )
      {
      case LEFT:
        expandLeft();
        break;
      case BOTTOM:
        expandBottom();
        break;
      case TOP:
        expandTop();
        break;
      case RIGHT:
        expandRight();
        break;
      }
    }
  }

  /**
   * Uses a 10x10 container when no size is known yet; a later relayout replaces it.
   */
  public void dock( int edge )
  {
    if ( containerSize == null )
      containerSize = new Dimension( 10, 10 );
    dockTo( edge, containerSize );
  }

  /**
   * dockSize is reset to the preferred size when it is not positive or below the host's minimum.
   * Switching edges puts the host at that edge's fully shown position, while staying on the same
   * edge keeps the current offset, so a collapsed dock stays collapsed.
   */
  public void dockTo( int edge, Dimension containerSize )
  {
    this.containerSize = containerSize;
    int newX, newY;
    switch ( edge )
    {
    case LEFT:
      if ( ( dockSize < host.getMinimumDockSize().width ) || ( dockSize <= 0 ) )
        dockSize = host.getPreferredDockSize().width;
      if ( side != edge )
        newX = 0;
      else
        newX = host.getX();
      side = LEFT;
      host.setBounds( newX, 0, dockSize, this.containerSize.height );
      break;
    case BOTTOM:
      if ( ( dockSize < host.getMinimumDockSize().height ) || ( dockSize <= 0 ) )
        dockSize = host.getPreferredDockSize().height;
      if ( side != edge )
        newY = this.containerSize.height - dockSize;
      else
      {
        newY = host.getY();
        // A y of 0 is treated as no bottom position yet; height 600 and dockSize 150 then give y
        // 450.
        if ( newY == 0 )
          newY = this.containerSize.height - dockSize;
      }
      side = BOTTOM;
      host.setBounds( 0, newY, this.containerSize.width, dockSize );
      break;
    case TOP:
      if ( ( dockSize < host.getMinimumDockSize().height ) || ( dockSize <= 0 ) )
        dockSize = host.getPreferredDockSize().height;
      if ( side != edge )
        newY = 0;
      else
        newY = host.getY();
      side = TOP;
      host.setBounds( 0, newY, this.containerSize.width, dockSize );
      break;
    case RIGHT:
      if ( ( dockSize < host.getMinimumDockSize().width ) || ( dockSize <= 0 ) )
        dockSize = host.getPreferredDockSize().width;
      if ( side != edge )
        newX = this.containerSize.width - dockSize;
      else
      {
        newX = host.getX();
        // Same rule as the bottom case: x 0 is replaced by the right-aligned position.
        if ( newX == 0 )
          newX = this.containerSize.width - dockSize;
      }
      side = RIGHT;
      host.setBounds( newX, 0, dockSize, this.containerSize.height );
      break;
    // An unknown edge code only resets side to LEFT and leaves the host's bounds unchanged.
    default:
      side = LEFT;
    }
    host.refresh();
  }

  /**
   * Lays the host out again on its current side after the container has been resized.
   */
  public void relayout( Dimension newContainerSize )
  {
    dockTo( side, newContainerSize );
  }

  /**
   * Each slide runs on a new thread so its sleeps don't block the caller.
   */
  protected void collapseLeft()
  {
    new CollapseLeftThread( DockController.this ).start();
  }

  protected void collapseBottom()
  {
    new CollapseBottomThread( DockController.this ).start();
  }

  protected void collapseTop()
  {
    new CollapseTopThread( DockController.this ).start();
  }

  protected void collapseRight()
  {
    new CollapseRightThread( DockController.this ).start();
  }

  protected void expandLeft()
  {
    new ExpandLeftThread( DockController.this ).start();
  }

  protected void expandBottom()
  {
    new ExpandBottomThread( DockController.this ).start();
  }

  protected void expandTop()
  {
    new ExpandTopThread( DockController.this ).start();
  }

  protected void expandRight()
  {
    new ExpandRightThread( DockController.this ).start();
  }

  /**
   * Pixels left visible when collapsed; running slide threads read the new value at once.
   */
  public void setCollapsedSize( int size )
  {
    collapsedSize = size;
  }

  public int getCollapsedSize()
  {
    return collapsedSize;
  }

  /**
   * registered overwrites this with the host's minimum dock size at the start of each resize.
   */
  public void setMinSize( int size )
  {
    minSize = size;
  }

  public int getMinSize()
  {
    return minSize;
  }

  /**
   * Enable autoHide when set to true. When disabled and currently in collapsed state,
   * it will end collapsed state and expand.
   * @param state boolean
   */
  public void setEnabled( boolean state )
  {
    enabled = state;
    if ( enabled == false )
    {
      // The expand timer's delayed call is collapse(), so it is cancelled before expanding;
      // otherwise the dock could hide after being disabled.
      if ( expandTimer != null )
      {
        expandTimer.setEnabled( false );
        expandTimer = null;
      }
      expand();
    }
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public int getSide()
  {
    return side;
  }

  public boolean isResizable()
  {
    return resizable;
  }

  public void setResizable( boolean resizable )
  {
    this.resizable = resizable;
  }

  public int getDockSize()
  {
    return dockSize;
  }

  /**
   * Starts a resize: records the host's current size, zeroes the accumulated delta, sets resizing
   * and takes minSize from the host's minimum width or height for the side.
   */
  public void registered( DockEvent e )
  {
    origin.x = 0;
    origin.y = 0;
    startSize.width = host.getWidth();
    startSize.height = host.getHeight();
    dragDelta.width = 0;
    dragDelta.height = 0;
    resizing = true;
    switch ( side )
    {
      case LEFT:
        minSize = host.getMinimumDockSize().width;
        break;
      case BOTTOM:
        minSize = host.getMinimumDockSize().height;
        break;
      case TOP:
        minSize = host.getMinimumDockSize().height;
        break;
      case RIGHT:
        minSize = host.getMinimumDockSize().width;
        break;
    }
  }

  /**
   * Left and top docks grow from origin 0 using getXAdvanced or getYAdvanced; bottom and right
   * docks move their inner edge using getX or getY.
   */
  public void handleDragged( DockEvent e )
  {
    if ( resizable == true )
      switch ( side )
      {
      case LEFT:
        resizeWidth( e );
        break;
      case BOTTOM:
        dragTopEdge( e );
        break;
      case TOP:
        resizeHeight( e );
        break;
      case RIGHT:
        dragLeftEdge( e );
        break;
      }
  }

  /**
   * Clears resizing so the auto-hide timers react to events again.
   */
  public void handleReleased( DockEvent e )
  {
    resizing = false;
    host.refresh();
  }

  /**
   * When collapsed, restarts the CollapseDelayThread, which calls expand() after 300 ms; when
   * expanded, drops both pending timers. Events during a resize are ignored.
   */
  public void unregistered( DockEvent e )
  {
    if ( !resizing )
      if ( collapsed )
      {
        if ( collapseTimer != null )
          collapseTimer.setEnabled( false );
        collapseTimer = new CollapseDelayThread( DockController.this );
        collapseTimer.start();
      }
      else
      {
        if ( expandTimer != null )
        {
          expandTimer.setEnabled( false );
          expandTimer = null;
        }
        if ( collapseTimer != null )
        {
          collapseTimer.setEnabled( false );
          collapseTimer = null;
        }
      }
  }

  /**
   * When expanded and enabled, restarts the ExpandDelayThread, which calls collapse() after 500
   * ms; outside a resize it always cancels a pending CollapseDelayThread.
   */
  public void handleChanged( DockEvent e )
  {
    if ( !resizing )
    {
      if ( collapsed == false && enabled == true )
      {
        if ( expandTimer != null )
          expandTimer.setEnabled( false );
        expandTimer = new ExpandDelayThread( DockController.this );
        expandTimer.start();
        if ( collapseTimer != null )
        {
          collapseTimer.setEnabled( false );
          collapseTimer = null;
        }
      }
      if ( collapseTimer != null )
      {
        collapseTimer.setEnabled( false );
        collapseTimer = null;
      }
    }
  }

  /**
   * Start width 200 with advances +5 then -3 gives dockSize 202; the result is clamped to minSize,
   * and the host stays pinned at x 0.
   */
  private void resizeWidth( DockEvent e )
  {
    int x = e.getXAdvanced();
    dragDelta.width += x;
    dockSize = startSize.width + dragDelta.width;
    if ( dockSize < minSize )
      dockSize = minSize;
    host.setBounds( 0, 0, dockSize, containerSize.height );
  }

  private void resizeHeight( DockEvent e )
  {
    int y = e.getYAdvanced();
    dragDelta.height += y;
    dockSize = startSize.height + dragDelta.height;
    if ( dockSize < minSize )
      dockSize = minSize;
    host.setBounds( 0, 0, containerSize.width, dockSize );
  }

  /**
   * An advance of 10 moves x right by 10 and shrinks dockSize by 10; below minSize the host is set
   * to minSize width, flush with the container's right edge.
   */
  private void dragLeftEdge( DockEvent e )
  {
    int nAdvance = e.getX();
    //ignore an advance larger than the panel itself
    if ( nAdvance > host.getWidth() )
      nAdvance = 0;
    int nNewX = host.getX() + nAdvance;
    dockSize -= nAdvance;
    if ( dockSize < minSize )
    {
      dockSize = minSize;
      nNewX = containerSize.width - minSize;
    }
    host.setBounds( nNewX, 0, dockSize, containerSize.height );
  }

  /**
   * Same as dragLeftEdge on the y axis; below minSize the host is set to minSize height, flush
   * with the container's bottom.
   */
  private void dragTopEdge( DockEvent e )
  {
    int nAdvance = e.getY();
    //ignore an advance larger than the panel itself
    if ( nAdvance > host.getHeight() )
      nAdvance = 0;
    int nNewY = host.getY() + nAdvance;
    dockSize -= nAdvance;
    if ( dockSize < minSize )
    {
      dockSize = minSize;
      nNewY = containerSize.height - minSize;
    }
    host.setBounds( 0, nNewY, containerSize.width, dockSize );
  }
}
