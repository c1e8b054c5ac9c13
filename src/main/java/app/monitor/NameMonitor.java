package app.monitor;

import app.model.ModelElement3;

/**
 * Monitor of packages: the name of a package is in the package statement of each class in it.
 */
public class NameMonitor extends ElementMonitor {

    public NameMonitor() {
        this("Package");
    }

    protected NameMonitor(String modelType) {
        super(modelType, new String[] {"name"});
    }

    public ModelElement3[] getParentElements(ModelElement3 element, String propertyName) {
        return classesIn(element);
    }
}
