/*
 * Background reveal for a left dock: moves the host right REVEAL_STEP pixels every REVEAL_DELAY ms
 * from its current x until x is no longer negative, then clears animating.
 */
package app.dock2;

class ExpandLeftThread
  extends Thread
{
  final DockController controller;
  ExpandLeftThread( DockController controller )
  {
    this.controller = controller;
  }
  public void run()
  {
    while ( controller.host.getX() < 0 )
    {
      controller.host.setLocation( controller.host.getX() + DockController.REVEAL_STEP, 0 );
      try
      {
        Thread.sleep( DockController.REVEAL_DELAY );
      }
      catch ( Exception ex )
      {
      }
    }
    // From x -199, seven steps reach 11, then the host snaps back to 0.
    controller.host.setLocation( 0, 0 );
    controller.animating = false;
  }
}
