/*
 * Background reveal for a right dock: starts collapsed, moves left REVEAL_STEP pixels every
 * REVEAL_DELAY ms until dockSize pixels show, then clears animating.
 */
package app.dock2;

class ExpandRightThread
  extends Thread
{
  final DockController controller;
  ExpandRightThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    controller.host.setLocation( controller.containerSize.width - controller.collapsedSize,
                      0 );
    while ( controller.containerSize.width - controller.host.getX() < controller.dockSize )
    {
      controller.host.setLocation( controller.host.getX() - DockController.REVEAL_STEP, 0 );
      try
      {
        Thread.sleep( DockController.REVEAL_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // The last step can overshoot; width 800 and dockSize 200 snap the host to x 600.
    controller.host.setLocation( controller.containerSize.width - controller.dockSize, 0 );
    controller.animating = false;
  }
}
