/*
 * Default element callback: passes the given diagram to DiagramHelper.removeFromDiagram.
 */
package app.diagram.layout3;

import app.ddl2.DiagramHelper;
import app.diagram.Diagram2;

class DefaultLayoutCallback
    implements ElementCallback {

   public void handle(Diagram2 diagram2) {
     DiagramHelper.removeFromDiagram(diagram2);
   }



}
