/*
 * Provides the base updater that BuilderFactory returns for Namespace2 models. Unlike the section,
 * list and item builders, it takes no transition value.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.BaseUpdater;
import app.model3.ElementList;
import app.model3.Namespace2;

/**
 * That extends from the base updater
 *
 */
public class TypeParamBuilder extends BaseUpdater {

    public TypeParamBuilder(final ModelElement3 target, final Namespace2 syncModel,
            final ModificationTracker tracker,
            final ElementSynchronizer cliSynch) {
        super(target, syncModel, tracker, cliSynch);
    }

    /**
     * Both hooks are empty, so neither the element list nor the target is changed.
     */
    @Override
    protected void updateSelf(Namespace2 syncModel, ElementList elements) {

    }

    @Override
    protected void updateSelfWithModel(Namespace2 syncModel, ModelElement3 target,
            ElementList elements) {

    }

}
