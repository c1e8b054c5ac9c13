package app.layout.connector;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.diagram.ports.PortAligner;

/**
 * Adds nothing to PortAligner; it only passes the diagram, offset and range through.
 */
public class ConnectorEdge extends PortAligner {

   public ConnectorEdge( Diagram2 diagram, Point offset, String range ) {
      super( diagram, offset, range );
   }
}
