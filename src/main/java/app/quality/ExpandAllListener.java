/*
 * Passes true to QualityPanel.setAllExpanded for its owner whenever the bound action fires, such
 * as a button press.
 */
package app.quality;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener implements ActionListener
{
  final QualityPanel owner;

  ExpandAllListener(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  public void actionPerformed(ActionEvent event)
  {
    QualityPanel.setAllExpanded(owner, true);
  }
}
