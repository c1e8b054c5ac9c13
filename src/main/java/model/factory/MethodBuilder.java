/*
 * Provides the operation updater for CodeMethod models and serves as the base of
 * OverloadMethodBuilder. Both operation hooks are empty, so neither the elements nor the target
 * change.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.OperationUpdater;
import app.model3.CodeMethod;
import app.model3.ElementList;

public class MethodBuilder extends OperationUpdater {

    /**
     * Public, unlike ClassBuilder's constructor, so subclasses and other packages can create it.
     */
    public MethodBuilder(final ModelElement3 target,
            final CodeMethod syncModel, final ModificationTracker tracker,
            final ElementSynchronizer cliSynch) {
        super(target, syncModel, tracker, cliSynch);
    }

    @Override
    protected void updateOperations(final CodeMethod syncModel, final ElementList elements) {

    }

    @Override
    protected void updateOperationWith(final CodeMethod syncModel,
            final ModelElement3 target, final ElementList elements) {

    }

}
