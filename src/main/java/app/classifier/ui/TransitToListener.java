package app.classifier.ui;

import java.awt.event.ActionEvent;

import app.diagram.DiagramElement;

/**
 * A listener for reponding to actions resulting in dropped model elements being added as
 * To transits.
 */
class TransitToListener implements java.awt.event.ActionListener {
  final DiagramElement[] transits;
  final TransitDropListener dropHandler;

  /**
   * Initializes the new listener.
   */
  TransitToListener(TransitDropListener dropHandler, DiagramElement[] transits) {
    this.dropHandler = dropHandler;
    this.transits = transits;
  }

  /**
   * Adds the transits as To transits.
   * @param event the triggering action event
   */
  public void actionPerformed(ActionEvent event) {
    // Adds every captured item with the To type in one call.
    this.dropHandler.owner.addTransits(TransitRow.TYPE_TO, this.transits);
  }
}
