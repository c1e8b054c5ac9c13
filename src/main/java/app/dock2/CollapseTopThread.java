/*
 * Background slide for a top dock: starts at y 0, moves up SLIDE_STEP pixels per SLIDE_STEP_DELAY
 * ms until collapsedSize pixels remain, then clears animating.
 */
package app.dock2;

class CollapseTopThread
  extends Thread
{
  final DockController controller;
  CollapseTopThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    controller.host.setLocation( 0, 0 );
    while ( controller.host.getY() + controller.dockSize > controller.collapsedSize )
    {
      controller.host.setLocation( 0, controller.host.getY() - DockController.SLIDE_STEP );
      try
      {
        Thread.sleep( DockController.SLIDE_STEP_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // Snaps to the exact offset; dockSize 120 and collapsedSize 1 give y -119.
    controller.host.setLocation( 0, -1 * ( controller.dockSize - controller.collapsedSize ) );
    controller.animating = false;
  }
}
