/*
 * Passes false to QualityPanel.setAllExpanded for its owner whenever the bound action fires, such
 * as a button press.
 */
package app.quality;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllListener implements ActionListener
{
  final QualityPanel owner;

  CollapseAllListener(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  public void actionPerformed(ActionEvent event)
  {
    QualityPanel.setAllExpanded(owner, false);
  }
}
