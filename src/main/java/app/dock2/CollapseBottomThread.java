/*
 * Background slide for a bottom dock: starts fully shown, moves the host down SLIDE_STEP pixels
 * every SLIDE_STEP_DELAY ms until at most collapsedSize pixels remain visible, then clears the
 * controller's animating flag.
 */
package app.dock2;

class CollapseBottomThread
  extends Thread
{
  final DockController controller;
  CollapseBottomThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    controller.host.setLocation( 0, controller.containerSize.height - controller.dockSize );
    while ( controller.containerSize.height - controller.host.getY() > controller.collapsedSize )
    {
      controller.host.setLocation( 0, controller.host.getY() + DockController.SLIDE_STEP );
      try
      {
        Thread.sleep( DockController.SLIDE_STEP_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // The last step can overshoot, so the host snaps to the exact resting y; container height 600
    // and collapsedSize 1 give y 599.
    controller.host.setLocation( 0, controller.containerSize.height - controller.collapsedSize );
    controller.animating = false;
  }
}
