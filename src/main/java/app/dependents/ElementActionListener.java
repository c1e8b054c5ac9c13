/*
 * Swing listener that opens its stored model element through NameUtil.openElement whenever the
 * menu item or button it is attached to fires.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.NameUtil;

class ElementActionListener implements ActionListener {
  final ModelElement3 element;

  final ElementValidator owner;

  ElementActionListener(ElementValidator owner, ModelElement3 element) {
    this.owner = owner;
    this.element = element;
  }

  public void actionPerformed(ActionEvent e) {
    NameUtil.openElement(this.element);
  }
}
