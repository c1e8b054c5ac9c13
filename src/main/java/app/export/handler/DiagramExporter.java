/*
 * Adds a single diagramName property to a diagram element's endpoint info rows through the
 * inherited addProperties, with no label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class DiagramExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"diagramName"}, null, options);
    } // addEndpointInfo

} // DiagramExporter
