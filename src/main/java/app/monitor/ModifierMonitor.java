package app.monitor;

import app.model.ModelElement3;

/**
 * Monitor of the classes themselves: a change of the class's own name, visibility or modifiers.
 */
public class ModifierMonitor extends ElementMonitor {

    public ModifierMonitor() {
        this("Class");
    }

    protected ModifierMonitor(String modelType) {
        super(modelType, new String[] {"name", "visibility", "abstract", "leaf", "scope", "documentation", "stereotypes", "templateParameters"});
    }

    public ModelElement3[] getParentElements(ModelElement3 element, String propertyName) {
        return new ModelElement3[] {element};
    }
}
