package app.ui.menu;

import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app2.model.FactTypeElement;

/**
 * The pop-up menu of one diagram element, whose actions (EditRoleNameAction, ...) act on that
 * element.
 */
class ElementActionMenu extends JPopupMenu {

   private static final long serialVersionUID = 1L;

   final DiagramElement element;

   ElementActionMenu(DiagramElement element) {
      this.element = element;
   }

   /** A role can be named where the element shows a fact type. */
   boolean isRoleEditable() {
      return element.getModelElement() instanceof FactTypeElement;
   }
}
