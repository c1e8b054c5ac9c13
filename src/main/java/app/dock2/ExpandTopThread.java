/*
 * Background reveal for a top dock: starts collapsed at a negative y, moves down REVEAL_STEP
 * pixels every REVEAL_DELAY ms until y reaches 0, then clears animating.
 */
package app.dock2;

class ExpandTopThread
  extends Thread
{
  final DockController controller;
  ExpandTopThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    // dockSize 120 and collapsedSize 1 start the host at y -119.
    controller.host.setLocation( 0, -1 * ( controller.dockSize - controller.collapsedSize ) );
    while ( controller.host.getY() < 0 )
    {
      controller.host.setLocation( 0, controller.host.getY() + DockController.REVEAL_STEP );
      try
      {
        Thread.sleep( DockController.REVEAL_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    controller.host.setLocation( 0, 0 );
    controller.animating = false;
  }
}
