/*
 * Adds a dependency's from, to and visibility properties to its endpoint info rows, passing
 * Supplier and Client as the label array to the inherited addProperties.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class DependencyExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"from", "to", "visibility"},
                new String[]{"Supplier", "Client"}, options);
    } // addEndpointInfo

} // DependencyExporter
