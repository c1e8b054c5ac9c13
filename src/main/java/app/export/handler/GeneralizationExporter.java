/*
 * Adds a generalization's baseType property to its endpoint info rows through the inherited
 * addProperties, passing null where a label array could go.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class GeneralizationExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"baseType"}, null, options);
    } // addEndpointInfo

} // GeneralizationExporter
