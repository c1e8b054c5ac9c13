/*
 * Provides the list updater that BuilderFactory returns for Variable models, forwarding the
 * transition value to ListUpdater.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.ListUpdater;
import app.model3.ElementList;
import app.model3.Variable;

public class TypeArgBuilder extends ListUpdater {

    public TypeArgBuilder(ModelElement3 target, Variable syncModel,
            int transition, ModificationTracker tracker,
            ElementSynchronizer cliSynch) {
        super(target, syncModel, transition, tracker, cliSynch);
    }

    /**
     * Empty, as is updateSelfWithModel, so nothing in the element list or target changes.
     */
    @Override
    protected void updateSelf(Variable syncModel, ElementList elements) {

    }

    @Override
    protected void updateSelfWithModel(Variable syncModel, ModelElement3 target,
            ElementList elements) {

    }

}
