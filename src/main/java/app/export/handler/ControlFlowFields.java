/*
 * Exports a control flow through the inherited addProperties with five property names. Unlike most
 * sibling builders, it also passes a non-null second array holding the labels Source and Target.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.model.ModelElement3;
import app.export7.ExportOptions;

/**
 * Handle a ControlFlow
 */
public class ControlFlowFields extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        super.addProperties(e, result, missingShapes, 
                new String[] {"from", "to", "weight", "guard", "documentation"},
                new String[] {"Source", "Target"}, options);
    }

}
