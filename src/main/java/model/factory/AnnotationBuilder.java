/*
 * Provides the item updater that BuilderFactory returns for TypeParameter2 sync models, passing
 * the transition value to ItemUpdater unchanged.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.ItemUpdater;
import app.model3.ElementList;
import app.model3.TypeParameter2;

public class AnnotationBuilder extends ItemUpdater {

    public AnnotationBuilder(ModelElement3 target, TypeParameter2 syncModel,
            int transition, ModificationTracker tracker,
            ElementSynchronizer cliSynch) {
        super(target, syncModel, transition, tracker, cliSynch);
    }

    /**
     * Both update hooks are empty, so the element list and target are never modified here.
     */
    @Override
    protected void updateSelf(TypeParameter2 syncModel, ElementList elements) {

    }

    @Override
    protected void updateSelfWithModel(TypeParameter2 syncModel,
            ModelElement3 target, ElementList elements) {

    }

}
