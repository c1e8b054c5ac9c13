/*
 * Forwards a button click to the preview panel's save-as flow.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
  final FilePreviewPanel panel;

  SaveActionListener(FilePreviewPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.saveAs();
  }
}
