/*
 * Adds the defaultValue property to an element's endpoint info rows and declares one collection
 * property, types of kind TypeInfo, for the inherited builder to process.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

class DefaultValueExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"defaultValue"}, null,
                options);
    } // addEndpointInfo

    /**
     * A new array is built on every call, so no caller can change a shared copy of it.
     */
    @Override
    protected CollectionProperty[] getCollectionProperties() {
        return new CollectionProperty[] {new CollectionProperty("types", "TypeInfo", false)};
    } // getCollectionProperties

} // DefaultValueExporter
