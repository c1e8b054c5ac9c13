/*
 * Element handler that stores its integer option, kept by the ElementHandler superclass, on every
 * diagram element that is a DisplayOptionTarget.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.dependents.ElementHandler;
import app.shape.DisplayOptionTarget;

final class InformationItemOptionCommand extends ElementHandler {
   InformationItemOptionCommand(int option) {
      super(option);
   }

   public boolean appliesTo(DiagramElement element) {
      // Only DisplayOptionTarget elements qualify, which is what makes the cast in handle valid.
      return (Object)element instanceof DisplayOptionTarget;
   }

   public void handle(DiagramElement element) {
      ((DisplayOptionTarget)(Object)element).setOption(this.option);
   }
}
