/*
 * Pairs a diagram element with the project it was collected from, fixed at construction.
 */
package report.menu;

import app.diagram.Diagram2;
import app.project.Project2;

public class ElementEntry {
   public final Diagram2 element;
   public final Project2 owner;

   public ElementEntry(Diagram2 de, Project2 model) {
      this.element = de;
      this.owner = model;
   }
}
