/*
 * Shows the owner's popup menu at the mouse position when an event is a popup trigger. Both press
 * and release are checked because platforms differ on which of the two reports the trigger.
 */
package app.quality;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter
{
  final QualityPanel owner;

  PopupMouseAdapter(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  @Override
  public void mouseReleased( MouseEvent event)
  {
    showPopupIfTriggered( event);
  }

  private void showPopupIfTriggered( MouseEvent event)
  {
    if (event.isPopupTrigger())
    {
      // show
      owner.getPopupMenu().show( event.getComponent(), event.getX(), event.getY());
    }
  }

  @Override
  public void mousePressed( MouseEvent event)
  {
    showPopupIfTriggered( event);
  }
}
