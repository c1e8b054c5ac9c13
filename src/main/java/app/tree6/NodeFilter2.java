/*
 * Accepts an object only if it is a DiagramElement on one of the listed diagrams and, when a
 * NodeFilter is set, that filter also accepts it.
 */
package app.tree6;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class NodeFilter2 {
    public NodeFilter2() {
        super();
    }

    boolean enabled = false;
    /**
     * While this is null, accepts rejects everything.
     */
    Object[] diagrams = null;
    NodeFilter nodeFilter = null;

    public boolean accepts(Object obj) {
       // first check that obj is a DiagramElement, if not, reject it.
       if (diagrams != null && obj instanceof DiagramElement) {
            boolean accept = false;
            DiagramElement el = (DiagramElement)obj;
            Diagram2 diag = el.getDiagram();
            for (int i = 0; i < diagrams.length; i++) {
              // Diagrams match by equals; when a diagram matches but the NodeFilter rejects the
              // element, the scan carries on with the next diagram.
              if (diagrams[i].equals(diag)) {
                  if (nodeFilter != null) {
                      accept = nodeFilter.accept(el);
                  } else {
                      accept = true;
                  }
              }
              if (accept) { //at least one match is found then stop
                  break;
              }
            }

            return accept;
        } else {
            return false;
        }
    }

    boolean isEnabled() {
        return enabled;
    }
}
