/*
 * Adds a literal's value property to its endpoint info rows through the inherited addProperties;
 * the class is marked deprecated.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

@Deprecated
public class LiteralExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"value"}, null, options);
    } // addEndpointInfo

} // LiteralExporter
