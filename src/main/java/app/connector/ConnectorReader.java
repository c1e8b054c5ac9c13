/*
 * Builds a Connector from the XML written by ConnectorWriter. readFromStream reads the name, the
 * optional begin and end arrow heads, the style, the line colour and an optional stroke, and
 * readFromFile opens a file and delegates to it. Errors are logged, not thrown.
 */
package app.connector;

import java.awt.BasicStroke;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

class ConnectorReader {

	Connector readFromFile(String theFile) {
		try {
			return readFromStream(new FileInputStream(theFile));
		} catch (Exception ex) {
			Logger.reportException(ex);
		}

		// Reached when the file cannot be opened; the caller then gets null.
		return null;
	}

	Connector readFromStream(InputStream stream) {
		Connector connector = null;

		try {
			XmlElement connectorInfo = new XmlDocument2().loadStream(stream).getRootElement();

			// The connector exists from this point on. A later failure therefore returns a partly
			// filled connector, while a failure before this line returns null.
			connector = new Connector(connectorInfo.findAttribute(ConnectorConstants.NAME));

			XmlElement beginArrow = connectorInfo.getChild(ConnectorConstants.BEGIN_ARROW, 0);
			if (beginArrow != null) {
				connector.setBeginArrow(readArrowHead(beginArrow));
			}

			XmlElement endArrow = connectorInfo.getChild(ConnectorConstants.END_ARROW, 0);
			if (endArrow != null) {
				connector.setEndArrow(readArrowHead(endArrow));
			}

			connector.setConnectorStyle(connectorInfo.getChar(ConnectorConstants.CONNECTOR_STYLE));
			connector.setLineColor(connectorInfo.getColor(ConnectorConstants.LINE_COLOR));

			XmlElement strokeElement = connectorInfo.getChild(ConnectorConstants.STROKE, 0);
			if (strokeElement != null) {
				float[] dashArray = null;
				String dashArrayValue = strokeElement.findAttribute(ConnectorConstants.DASH_ARRAY);
				if (dashArrayValue != null) {
					// The dash attribute holds space-separated floats. For example "4 2" gives
					// {4.0, 2.0}: the array is sized from the token count and filled in the loop
					// header.
					StringTokenizer tokenizer = new StringTokenizer(dashArrayValue, " ");
					dashArray = new float[tokenizer.countTokens()];
					for (int i = 0; tokenizer.hasMoreTokens(); dashArray[i++] = Float.parseFloat(tokenizer.nextToken())) {
						;
					}
				}

				// Butt caps, round joins, miter limit 0 and dash phase 0 are fixed values; only
				// the width and the dashes come from the file.
				connector.setStroke(new BasicStroke(strokeElement.getFloat(ConnectorConstants.WEIGHT), BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0.0f, dashArray, 0.0f));
			} else {
				// Without a Stroke child the connector's default stroke is replaced by null, which
				// the writer also treats as having no stroke.
				connector.setStroke(null);
			}
		} catch (Throwable ex) {
			Logger.logMessage("Failed to create connector from XML");
			Logger.logException(ex);
		}

		return connector;
	}

	private ArrowHead readArrowHead(XmlElement element) {
		ArrowHead head = new ArrowHead(element.findAttribute(ConnectorConstants.NAME));
		head.setFillColor(element.getColor(ConnectorConstants.FILL_COLOR));
		head.setUseFillColor(element.getBoolean(ConnectorConstants.USE_FILL_COLOR));
		// The attribute names are crossed against the properties: size is read from height, width
		// from size, and height from width. This mirrors writeArrowHead, so a write followed by a
		// read gives back the same values; the two methods must be changed together.
		head.setSize(element.getInt(ConnectorConstants.HEIGHT));
		head.setWidth(element.getInt(ConnectorConstants.SIZE));
		head.setHeight(element.getInt(ConnectorConstants.WIDTH));
		return head;
	}
}
