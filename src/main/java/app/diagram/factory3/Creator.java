/*
 * A strategy that makes a connection in a diagram from a source container through a port to a
 * target container; DiagramFactory looks one up and calls it.
 */
package app.diagram.factory3;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;

public abstract class Creator {

  public abstract void create(Diagram2 diagram,
                              Container2 source, Port port,
                              Container2 target);

}
