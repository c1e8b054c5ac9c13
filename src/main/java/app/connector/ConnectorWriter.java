/*
 * Serializes a Connector into a ConnectorInfo XML document in the form ConnectorReader reads.
 * writeToFile opens the file, delegates to writeToStream and closes the stream in every case.
 * Exceptions are logged, not thrown, and arrow heads and the stroke are written only when present.
 */
package app.connector;

import java.awt.BasicStroke;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ConnectorWriter {

	void writeToFile(Connector connector, String file) {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			writeToStream(connector, stream);
		} catch (Exception ex) {
			Logger.reportException(ex);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ex) {
					Logger.logException(ex);
				}
			}
		}
	}

	void writeToStream(Connector connector, OutputStream stream) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement connectorInfo = document.getDocumentNode().addChild(ConnectorConstants.CONNECTOR_INFO);
		connectorInfo.setAttribute(ConnectorConstants.CONNECTOR_STYLE, connector.getConnectorStyle());
		connectorInfo.setAttribute(ConnectorConstants.NAME, connector.getName());
		connectorInfo.setAttribute(ConnectorConstants.LINE_COLOR, connector.getLineColor());

		ArrowHead beginArrow = connector.getBeginArrow();
		if (beginArrow != null) {
			writeArrowHead(beginArrow, connectorInfo.addChild(ConnectorConstants.BEGIN_ARROW));
		}

		ArrowHead endArrow = connector.getEndArrow();
		if (endArrow != null) {
			writeArrowHead(endArrow, connectorInfo.addChild(ConnectorConstants.END_ARROW));
		}

		BasicStroke stroke = connector.getStroke();
		if (stroke != null) {
			XmlElement element = connectorInfo.addChild(ConnectorConstants.STROKE);
			// Only the line width and the dash array are stored. Cap, join, miter limit and dash
			// phase are not written, and the reader supplies fixed values for them.
			element.setAttribute(ConnectorConstants.WEIGHT, stroke.getLineWidth());

			float[] dashArray = stroke.getDashArray();
			if (dashArray != null) {
				int length = dashArray.length;
				StringBuffer buffer = new StringBuffer();
				// Each dash value is followed by a space, and the trailing space is trimmed
				// afterwards. For example {4.0, 2.0} becomes "4.0 2.0", which the reader splits
				// back on spaces.
				for (int i = 0; i < length; buffer.append(dashArray[i]).append(' '), i++) {
					;
				}
				element.setAttribute(ConnectorConstants.DASH_ARRAY, buffer.toString().trim());
			}
		}

		document.write(stream);
	}

	private void writeArrowHead(ArrowHead head, XmlElement element) {
		element.setAttribute(ConnectorConstants.NAME, head.getName());
		element.setAttribute(ConnectorConstants.FILL_COLOR, head.getFillColor());
		// Crossed on purpose to match readArrowHead: size goes to height, width to size, and
		// height to width.
		element.setInt(ConnectorConstants.HEIGHT, head.getSize());
		element.setInt(ConnectorConstants.SIZE, head.getWidth());
		element.setAttribute(ConnectorConstants.USE_FILL_COLOR, head.isUseFillColor());
		element.setInt(ConnectorConstants.WIDTH, head.getHeight());
	}
}
