/*
 * Handles the Manage item of a RecordMenu: it fetches the current model from the menu's source
 * and, when there is one, opens the record dialogs positioned on the menu's anchor.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.record.RecordDialogs;
import app.config2.PlatformFlags;

class ManageItemListener implements ActionListener {
  final RecordMenu owner;

  ManageItemListener(RecordMenu menu) {
    this.owner = menu;
  }

  /**
   * Executes when the user clicks on the manage item.
   * @param event the event
   */
  public void actionPerformed(ActionEvent event) {
    ModelElement3 modelObject = this.owner.source.getModel();
    if (modelObject != null) {
      // The last argument is true only when the platform recording flag is on and the Record item
      // is enabled.
      RecordDialogs.show(this.owner.anchor, modelObject, this.owner.diagram, PlatformFlags.recordingEnabled && this.owner.recordItem.isEnabled());
    }
  }
}
