package app.quality;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses every root when the action fires.
 */
class CollapseAllListener implements ActionListener
{
  final CommandProcessor2 owner;

  CollapseAllListener(CommandProcessor2 outerThis)
  {
    owner = outerThis;
  }

  public void actionPerformed(ActionEvent event)
  {
    CommandProcessor2.setAllExpanded(owner, false);
  }
}
