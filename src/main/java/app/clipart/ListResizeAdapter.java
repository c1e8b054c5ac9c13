/*
 * On each resize of the scroll pane, gives the list the panel's size so its wrapped columns follow
 * the visible height.
 */
package app.clipart;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ListResizeAdapter extends ComponentAdapter
{
  final ClipartListPanel owner;

  ListResizeAdapter(ClipartListPanel aOwner)
  {
    super();
    owner = aOwner;
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    super.componentResized(e);
    owner.list.setSize(owner.getSize());
  }
}
