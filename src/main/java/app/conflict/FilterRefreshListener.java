package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The legend dialog's OK button: closes the dialog with result 0.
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
