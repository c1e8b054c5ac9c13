/*
 * Serves as the legacy operation updater from BuilderFactory, inheriting MethodBuilder's empty
 * update hooks and only forwarding its constructor arguments.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;

public class OverloadMethodBuilder extends MethodBuilder {

    public OverloadMethodBuilder(final ModelElement3 codeMethodElement,
            final CodeMethod codeMethod, final ModificationTracker tracker,
            final ElementSynchronizer synchronizer) {
        super(codeMethodElement, codeMethod, tracker, synchronizer);
    }

}
