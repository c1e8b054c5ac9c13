/*
 * Background slide for a right dock: starts fully shown at the container's right edge, moves right
 * SLIDE_STEP pixels every SLIDE_STEP_DELAY ms until collapsedSize pixels remain visible, then
 * clears animating.
 */
package app.dock2;

class CollapseRightThread
  extends Thread
{
  final DockController controller;
  CollapseRightThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    controller.host.setLocation( controller.containerSize.width - controller.dockSize,
                      0 );
    while ( controller.containerSize.width - controller.host.getX() > controller.collapsedSize )
    {
      controller.host.setLocation( controller.host.getX() + DockController.SLIDE_STEP, 0 );
      try
      {
        Thread.sleep( DockController.SLIDE_STEP_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // Snaps to the exact position; width 800 and collapsedSize 1 give x 799.
    controller.host.setLocation( controller.containerSize.width - controller.collapsedSize, 0 );
    controller.animating = false;
  }
}
