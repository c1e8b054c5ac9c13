/*
 * Adds a directed connection's from and to properties through the inherited addProperties, then
 * appends a Direction row whose text ElementEnumMaps derives from the connector's direction value.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.ElementEnumMaps;
import app.export7.ExportOptions;
import app.model.DirectedConnection;
import app.model.ModelElement3;

public class DirectedRelationExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        // The cast comes first, so an element that is not a DirectedConnection fails before any
        // row is added.
        DirectedConnection connector = (DirectedConnection) element;
        super.addProperties(element, properties, modifiedAttributes, new String[]{"from", "to"}, null, options);
        properties.add(new InfoItem("Direction", ElementEnumMaps.connectorDirectionName(connector.getDirection())));
    } // addEndpointInfo

} // DirectedRelationExporter
