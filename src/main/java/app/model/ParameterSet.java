package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a REST operation: the operation's parameter element, whose children are its
 * parameters.
 */
public interface ParameterSet extends ModelElement3 {

    default OperationParameter[] getParameters() {
        List<OperationParameter> parameters = new ArrayList<OperationParameter>();
        for (ModelElement3 child : toChildrenArray()) {
            if (child instanceof OperationParameter) {
                parameters.add((OperationParameter) child);
            }
        }
        return parameters.toArray(new OperationParameter[parameters.size()]);
    }

    default boolean isMetaModelElementEmpty() {
        return getParameters().length == 0;
    }
}
