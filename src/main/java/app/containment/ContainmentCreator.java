/*
 * Adds a containment connector from a parent node to a child node when performed with an importer.
 * Nothing is added if either node is deleted, if the child already has that parent, or if the
 * parent already holds a containment connector to the child.
 */
package app.containment;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.connector.ContainmentConnector;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;

public class ContainmentCreator implements DiagramAction {

  private Diagram2 diagram;

  private DiagramNode parent;

  private DiagramNode child;

  private ElementLoader context;

  public ContainmentCreator(Diagram2 diagram, DiagramNode parent,
      DiagramNode child, ElementLoader loader) {
    this.diagram = diagram;
    this.parent = parent;
    this.child = child;
    this.context = loader;
  }

  public void perform(VisualUmlImporter importer) {
    if (parent.isDeleted() || child.isDeleted() || child.getParentNode() == parent) {
      return;
    }
    int count = 0;
    //check duplicate
    Connector[] cons = parent.getConnectors();
    count = cons == null ? 0 : cons.length;
    boolean dup = false;
    Connector con;
    ContainmentConnector newCon;
    // Scans every connector without stopping early; only a containment connector whose target is
    // this exact child counts as a duplicate.
    for (int i = 0; i < count; i++) {
      con = cons[i];
      if (con instanceof ContainmentConnector) {
        if (con.getTarget() == child) {
          dup = true;
        }
      }
    }
    if (!dup) {
      newCon = (ContainmentConnector) importer.createElement(null,
          "Containment", this.context);
      newCon.setSource(parent);
      newCon.setTarget(child);
    }
  }
}
