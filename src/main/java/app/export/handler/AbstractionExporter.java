/*
 * Adds an element's from, to and visibility properties, in that order, to its endpoint info rows
 * through the inherited addProperties, passing null in place of a label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

class AbstractionExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"from", "to", "visibility"},
                null, options);
    } // addEndpointInfo

} // AbstractionExporter
