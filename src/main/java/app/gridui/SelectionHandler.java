/*
 * Takes a chosen set of diagrams and supplies an import callback target.
 */
package app.gridui;

import app.diagram.Diagram2;

import app.importer.ImportCallback;

public interface SelectionHandler {
   public void handleSelection(Diagram2[] selection);
   
   public ImportCallback getTarget();
}
