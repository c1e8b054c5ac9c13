/*
 * Produces an entity bean component for a model element. createElement pairs getModelElement()
 * with the class wrapper from getClassWrapper() and builds a new EntityBeanComponent on each call.
 * The constructor only forwards its arguments to AbstractModel.
 */
package app.codegen6;

import app.ejb4.ComponentBase;
import app.ejb4.EntityBeanComponent;
import app.model3.Namespace;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;
import app.model.wrapper.ClassWrapper;

public class HomeFieldGenerator extends AbstractModel {
    public HomeFieldGenerator(ModelElement3 element, Namespace namespace, ModificationTracker tracker, ElementSynchronizer synchronizer) {
        super(element, namespace, tracker, synchronizer);
    }

    @Override
    protected ComponentBase createElement() {
        ClassWrapper clazz = getClassWrapper();
        return new EntityBeanComponent(getModelElement(), clazz);
    }
}
