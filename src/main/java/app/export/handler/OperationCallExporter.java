package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ActionCall;
import app.model.ModelElement3;

/**
 * Provides the basic info for an
 * {@link ActionCall}
 */
public class OperationCallExporter extends ModelInfoBuilder {

    /**
     * Builds the whole property list itself instead of relying on endpoint info.
     */
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 element, Collection<String> modifiedAttributes,
                                                 ExportOptions options) {
        // Only ActionCall elements are expected here; any other type fails the cast.
        ActionCall operationCall = (ActionCall) element;
        List<InfoItem> result = new ArrayList<>();
        // Target, Guard and Script are added raw, while Attribute and Operation are given by
        // their exported ids.
        result.add(new InfoItem("Target", operationCall.getTarget()));
        result.add(new InfoItem("Attribute", getElementLabel(operationCall.getAttribute(), options)));
        result.add(new InfoItem("Operation", getElementLabel(operationCall.getOperation(), options)));
        result.add(new InfoItem("Guard", operationCall.getGuard()));
        result.add(new InfoItem("Script", operationCall.getScript()));
        return result;
    } // collectPropertyInfo

} // OperationCallExporter
