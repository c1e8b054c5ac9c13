/*
 * Builds a Connector from one geometry row: cells X and Y set the position, A and B the begin
 * point, and C and D the end point.
 */
package visio.reader;

import visio.model.Connector;
import visio.model.ModelElement2;
import app.xml.XmlElement;

public class ConnectorReader implements GeomHandler {

	@Override
	public ModelElement2 createShape(XmlElement rowSheet) {
		
		Connector connector = new Connector();
		
		// All six cells go through readDouble.
		connector.setPosX(CellReader.readDouble(rowSheet, "X"));
		connector.setPosY(CellReader.readDouble(rowSheet, "Y"));
		
		connector.setBeginX(CellReader.readDouble(rowSheet, "A"));
		connector.setBeginY(CellReader.readDouble(rowSheet, "B"));
		connector.setEndX(CellReader.readDouble(rowSheet, "C"));
		connector.setEndY(CellReader.readDouble(rowSheet, "D"));
		
		return connector;
	}
	
}
