/*
 * Logs each diagram element with a running index, skipping connectors unless asked; the index
 * counts only printed elements, and synchronization keeps concurrent listings from interleaving.
 */
package diagram.debug;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.model.NameUtil;

public class ElementOrderPrinter {
  public static synchronized void printElementOrder(DiagramElement[] elements, boolean connectors) {
    Logger.log("=========== Show Diagram Element Order ===========");
    int order = 0;
    for (int i = 0; i < elements.length; i++) {
      if (elements[i] instanceof Connector && !connectors)
        continue; 
      Logger.log(String.valueOf(order++) + ": " + NameUtil.getDisplayName(elements[i], true, false));
    } 
  }
}
