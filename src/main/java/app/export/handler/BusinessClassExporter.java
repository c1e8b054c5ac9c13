/*
 * Adds an element's visibility, abstract, leaf, root and businessModel properties, in that order,
 * to its endpoint info rows through the inherited addProperties, without a label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class BusinessClassExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"visibility", "abstract",
                "leaf", "root", "businessModel"}, null, options);
    } // addEndpointInfo

} // BusinessClassExporter
