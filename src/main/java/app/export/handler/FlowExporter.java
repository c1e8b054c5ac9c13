/*
 * Adds a flow element's from and to properties to its endpoint info rows through the inherited
 * addProperties, with no label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class FlowExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"from", "to"}, null, options);
    } // addEndpointInfo

} // FlowExporter
