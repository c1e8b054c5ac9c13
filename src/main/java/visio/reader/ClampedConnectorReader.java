/*
 * Builds a ClampedConnector from one geometry row by reading cells by name; cells X and Y set the
 * position.
 */
package visio.reader;

import visio.model.ClampedConnector;
import visio.model.ModelElement2;
import app.xml.XmlElement;

public class ClampedConnectorReader implements GeomHandler {

	@Override
	public ModelElement2 createShape(XmlElement rowSheet) {
		
		ClampedConnector connector = new ClampedConnector();
		
		connector.setPosX(CellReader.readDouble(rowSheet, "X"));
		connector.setPosY(CellReader.readDouble(rowSheet, "Y"));
		
		// A and B are read with readDouble for the begin point, while C and D use
		// readDoubleLenient for the end point, unlike ConnectorReader.
		connector.setBeginX(CellReader.readDouble(rowSheet, "A"));
		connector.setBeginY(CellReader.readDouble(rowSheet, "B"));
		connector.setEndX(CellReader.readDoubleLenient(rowSheet, "C"));
		connector.setEndY(CellReader.readDoubleLenient(rowSheet, "D"));
		
		return connector;
	}
	
}
