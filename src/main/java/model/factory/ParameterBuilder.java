/*
 * Provides the section updater that BuilderFactory returns for Parameter2 models, forwarding the
 * transition value to SectionUpdater.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.SectionUpdater;
import app.model3.ElementList;
import app.model3.Parameter2;

public class ParameterBuilder extends SectionUpdater {

    public ParameterBuilder(ModelElement3 target, Parameter2 syncModel,
            int transition, ModificationTracker tracker,
            ElementSynchronizer cliSynch) {
        super(target, syncModel, transition, tracker, cliSynch);
    }

    /**
     * Both update hooks are empty, so the parameter's element list and target are left as they
     * are.
     */
    @Override
    protected void updateSelf(Parameter2 syncModel, ElementList elements) {

    }

    @Override
    protected void updateSelfWithModel(Parameter2 syncModel, ModelElement3 target,
            ElementList elements) {

    }

}
