/*
 * Adds an element's abstract, leaf and root properties to its endpoint info rows by passing those
 * three keys to the inherited addProperties, with null in place of a label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class AbstractClassifierExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"abstract", "leaf", "root"},
                null, options);
    } // addEndpointInfo

} // AbstractClassifierExporter
