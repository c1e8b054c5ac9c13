package app.classifier.ui;

import java.awt.event.ActionEvent;

import app.diagram.DiagramElement;

/**
 * A listener for reponding to actions resulting in dropped model elements being added as
 * From transits.
 */
class TransitFromListener implements java.awt.event.ActionListener {
  final DiagramElement[] transits;
  final TransitDropListener dropHandler;

  /**
   * Initializes the new listener.
   */
  TransitFromListener(TransitDropListener dropHandler, DiagramElement[] transits) {
    this.dropHandler = dropHandler;
    this.transits = transits;
  }

  /**
   * Adds the transits as From transits.
   * @param event the triggering action event
   */
  public void actionPerformed(ActionEvent event) {
    // Adds every captured item with the From type in one call.
    this.dropHandler.owner.addTransits(TransitRow.TYPE_FROM, this.transits);
  }
}
