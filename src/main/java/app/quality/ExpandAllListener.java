package app.quality;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands every root when the action fires.
 */
class ExpandAllListener implements ActionListener
{
  final CommandProcessor2 owner;

  ExpandAllListener(CommandProcessor2 outerThis)
  {
    owner = outerThis;
  }

  public void actionPerformed(ActionEvent event)
  {
    CommandProcessor2.setAllExpanded(owner, true);
  }
}
