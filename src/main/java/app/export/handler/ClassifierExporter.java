/*
 * Adds a classifier's instantiable, abstract, leaf and root properties, in that order, to its
 * endpoint info rows through the inherited addProperties, with null given for the labels.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ClassifierExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"instantiable", "abstract",
                "leaf", "root"}, null, options);
    } // addEndpointInfo

} // ClassifierExporter
