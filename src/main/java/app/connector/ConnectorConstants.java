/*
 * Holds the XML element and attribute names that ConnectorReader and ConnectorWriter share, so
 * that both directions of the connector format use the same spellings.
 */
package app.connector;

interface ConnectorConstants {
	String CONNECTOR_INFO = "ConnectorInfo";
	String BEGIN_ARROW = "BeginArrowEnd";
	String END_ARROW = "EndArrowHead";
	String STROKE = "Stroke";
	String NAME = "name";
	String SIZE = "size";
	String LINE_COLOR = "lineColor";
	String USE_FILL_COLOR = "useFillColor";
	String FILL_COLOR = "fillColor";
	String WIDTH = "width";
	String HEIGHT = "height";
	String CONNECTOR_STYLE = "connectorStyle";
	String WEIGHT = "weight";
	String DASH_ARRAY = "dashArray";
}
