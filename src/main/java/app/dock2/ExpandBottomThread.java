/*
 * Background reveal for a bottom dock: starts collapsed, moves the host up REVEAL_STEP pixels
 * every REVEAL_DELAY ms until dockSize pixels show, then clears animating.
 */
package app.dock2;

class ExpandBottomThread
  extends Thread
{
  final DockController controller;
  ExpandBottomThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    controller.host.setLocation( 0, controller.containerSize.height - controller.collapsedSize );
    while ( controller.containerSize.height - controller.host.getY() < controller.dockSize )
    {
      controller.host.setLocation( 0, controller.host.getY() - DockController.REVEAL_STEP );
      try
      {
        Thread.sleep( DockController.REVEAL_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // With height 600, dockSize 150 and collapsedSize 1, y steps from 599 to 449 and then snaps to
    // 450.
    controller.host.setLocation( 0, controller.containerSize.height - controller.dockSize );
    controller.animating = false;
  }
}
