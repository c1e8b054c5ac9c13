/*
 * Adds nine properties of a structural feature to the endpoint info rows through the inherited
 * addProperties: visibility, upperBound, orderingKind, type, typeModifier, documentation,
 * controlType, mustIsolate and leaf. ParameterExporter inherits this list unchanged.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class StructuralFeatureExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"visibility", "upperBound",
                "orderingKind", "type", "typeModifier", "documentation", "controlType", "mustIsolate", "leaf"},
                null, options);
    } // addEndpointInfo

} // StructuralFeatureExporter
