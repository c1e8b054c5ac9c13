/*
 * Opens the model voices editor for the menu's current model, anchored at the menu's anchor; does
 * nothing when the source has no model.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class RecordItemListener implements ActionListener {
  final RecordMenu owner;

  RecordItemListener(RecordMenu menu) {
    this.owner = menu;
  }

  public void actionPerformed(ActionEvent event) {
    ModelElement3 modelObject = this.owner.source.getModel();
    if (modelObject != null) {
      ModelVoicesEditor.open(modelObject, this.owner.diagram, this.owner.anchor);
    }
  }
}
