/*
 * Adds an element's model property to its endpoint info rows through the inherited addProperties,
 * with null given for the label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ModelExporter  extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"model"}, null, options);
    } // addEndpointInfo

} // ModelExporter
