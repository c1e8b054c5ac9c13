package app.monitor;

import app.model.ModelElement3;
import app.talmeza.ItemProvider;

/**
 * Monitor of parameters: name, type, direction and default value go into the signature of the
 * operation's method in the enclosing class. A parameter of an operation held outside any class
 * with generated code concerns nothing.
 */
public class ParameterMonitor extends ElementMonitor {

    private final ItemProvider repository;

    public ParameterMonitor(ItemProvider repository) {
        super("Parameter", new String[] {"name", "type", "typeModifier", "direction", "defaultValue"});
        this.repository = repository;
    }

    public ModelElement3[] getParentElements(ModelElement3 element, String propertyName) {
        ModelElement3 owner = enclosingClass(element);
        if (owner == null || repository.findItem(owner) == null) {
            return new ModelElement3[0];
        }
        return new ModelElement3[] {owner};
    }
}
