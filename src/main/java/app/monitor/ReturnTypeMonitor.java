package app.monitor;

import app.model.ModelElement3;

/**
 * Monitor of operations: signature, return type and modifiers go into the enclosing class's method.
 */
public class ReturnTypeMonitor extends ElementMonitor {

    public ReturnTypeMonitor() {
        this("Operation");
    }

    protected ReturnTypeMonitor(String modelType) {
        super(modelType, new String[] {"name", "returnType", "returnTypeModifier", "visibility", "scope", "abstract", "documentation", "stereotypes"});
    }
}
