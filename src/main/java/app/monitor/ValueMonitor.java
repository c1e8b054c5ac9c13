package app.monitor;

import app.model.ModelElement3;

/**
 * Monitor of attributes: name, type, initial value and modifiers go into the enclosing class's field.
 */
public class ValueMonitor extends ElementMonitor {

    public ValueMonitor() {
        this("Attribute");
    }

    protected ValueMonitor(String modelType) {
        super(modelType, new String[] {"name", "type", "typeModifier", "initialValue", "visibility", "scope", "multiplicity", "documentation", "stereotypes"});
    }
}
