/*
 * Adds an element's visibility, filename, abstract and leaf properties, in that order, to its
 * endpoint info rows through the inherited addProperties, passing no label array.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ArtifactExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"visibility", "filename",
                "abstract", "leaf"}, null, options);
    } // addEndpointInfo

} // ArtifactExporter
