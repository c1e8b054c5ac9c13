package app.codegen6;

import app.ejb4.ComponentBase;
import app.ejb4.SessionBeanComponent;
import app.model3.Namespace;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

/**
 * Generator whose element is a session bean component wrapping the current class.
 */
public class SessionBeanGenerator extends AbstractModel {

    public SessionBeanGenerator(ModelElement3 element, Namespace namespace, ModificationTracker tracker, ElementSynchronizer synchronizer) {
        super(element, namespace, tracker, synchronizer);
    }

    @Override
    protected ComponentBase createElement() {
        return new SessionBeanComponent(getModelElement(), getClassWrapper());
    }
}
