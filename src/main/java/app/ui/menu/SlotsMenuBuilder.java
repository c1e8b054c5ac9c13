/*
 * Supplies AbstractPortMenu with its SlotsMenu owner's element, menu factory and parent component.
 */
package app.ui.menu;

import app.diagram.DiagramElement;

import javax.swing.JComponent;
import javax.swing.JMenu;

class SlotsMenuBuilder extends AbstractPortMenu {
   final SlotsMenu owner;

   SlotsMenuBuilder(SlotsMenu owner) {
      this.owner = owner;
   }

   /**
    * Despite the name, this returns the owner's diagram element, not a diagram.
    */
   protected DiagramElement getDiagram() {
      return this.owner.element;
   }

   protected JMenu createMenu(String id, String group, String text) {
      return this.owner.createMenu(id, group, text);
   }

   /**
    * Ports items are attached directly to the owning SlotsMenu.
    */
   protected JComponent getMenuParent() {
      return this.owner;
   }
}
