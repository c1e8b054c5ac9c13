/*
 * Opens the tree's context menu at the release point when the release reports meta down, which AWT
 * sets for the right mouse button.
 */
package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ReverseViewMouseAdapter extends
                                  MouseAdapter
{
  final ReverseViewTree view;

  ReverseViewMouseAdapter(ReverseViewTree refView)
  {
    super();
    this.view = refView;
  }

  @Override
  public void mouseReleased(MouseEvent me)
  {
    if(me.isMetaDown())
    {
      view.showPopupMenu(me.getPoint());
    }
  }
}
