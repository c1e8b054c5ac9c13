package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the owning legend dialog on any action event.
 */
class FilterRefreshListener
  implements ActionListener
{
  final LegendDialog owner;

  FilterRefreshListener(LegendDialog owner)
  {
    super();
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ev)
  {
    owner.refresh();
  }
}
