/*
 * Creates the local-interface method element: createLocal asks the inherited context's wrapper
 * provider for a feature wrapper. It then builds a LocalMethodBuilder from this generator, the
 * model element, that wrapper and the generator's kind.
 */
package app.codegen6;

import app.ejb4.ElementBase;
import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;
import app.model.wrapper.FeatureWrapper;

public class LocalInterfaceGenerator extends LocalGeneratorBase {

    public LocalInterfaceGenerator(ModelElement3 element, CodeMethod field,
                                   ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected ElementBase createLocal() {
        FeatureWrapper feature = context.getWrapperProvider().getFeatureWrapper();
        return new LocalMethodBuilder(this, getModelElement(), feature, getKind());
    }

}
