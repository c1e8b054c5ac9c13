/*
 * Background slide for a left dock: starts at x 0, moves left SLIDE_STEP pixels per
 * SLIDE_STEP_DELAY ms until collapsedSize pixels remain, then clears animating.
 */
package app.dock2;

class CollapseLeftThread
  extends Thread
{
  final DockController controller;
  CollapseLeftThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    controller.host.setLocation( 0, 0 );
    while ( controller.host.getX() + controller.dockSize > controller.collapsedSize )
    {
      controller.host.setLocation( controller.host.getX() - DockController.SLIDE_STEP, 0 );
      try
      {
        Thread.sleep( DockController.SLIDE_STEP_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // Snaps to the exact offset; dockSize 200 and collapsedSize 1 give x -199.
    controller.host.setLocation( -1 * ( controller.dockSize - controller.collapsedSize ), 0 );
    controller.animating = false;
  }
}
