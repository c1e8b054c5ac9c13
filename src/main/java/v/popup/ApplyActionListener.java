/*
 * Defers a stereotype application for one model element and its diagram element: when the action
 * fires, it asks the popup to apply the table's checked stereotypes to that pair.
 */
package v.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

class ApplyActionListener implements ActionListener {

  final ModelElement3        element;
  final DiagramElement        owner;
  final StereotypePopupMenu  popup;
   //~ Constructors ---------------------------------------------------------------------------------------------------

  ApplyActionListener(StereotypePopupMenu popup, ModelElement3 element, DiagramElement owner) {
    this.popup = popup;
    this.element = element;
    this.owner = owner;
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {
    // StereotypePopupMenu.applySelections hands this listener to a StereotypeEditor, which decides
    // when to fire it.
    popup.applyStereotype(element, owner);
  }
}
