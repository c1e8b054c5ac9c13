/*
 * Adds ten object node properties to the endpoint info rows through the inherited addProperties:
 * visibility, upperBound, orderingKind, direction, type, typeModifier, documentation, controlType,
 * mustIsolate and leaf.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class ObjectNodeExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"visibility", "upperBound",
                "orderingKind", "direction", "type", "typeModifier", "documentation", "controlType",
                "mustIsolate", "leaf"}, null, options);
    } // addEndpointInfo

} // ObjectNodeExporter
