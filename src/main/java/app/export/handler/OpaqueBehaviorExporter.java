/*
 * Adds an opaque behavior's language, precondition, postcondition, body and documentation,
 * followed by singleExecution, readOnly and reentrant, to the endpoint info rows through the
 * inherited addProperties, with no labels.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

public class OpaqueBehaviorExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"language", "precondition",
                "postcondition", "body", "documentation", "singleExecution", "readOnly", "reentrant"}, null,
                options);
    } // addEndpointInfo

} // OpaqueBehaviorExporter
