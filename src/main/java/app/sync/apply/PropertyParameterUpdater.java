/*
 * Applies one code variable change to its model node, choosing by the variable's state char. The
 * wrapper store comes from the context's repository rather than from the model syncer used
 * elsewhere. There is no connection value or progress sink, and the tracker passed to applyChange
 * is used instead of the held code context.
 */
package app.sync.apply;

import app.codesync.ModificationTracker;
import app.dotnet.ext.DotNetFeatureExtensions;
import app.model.ModelElement3;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.WrapperProvider;
import app.model3.Variable;
import app.sync.holders.OperationHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

public class PropertyParameterUpdater extends OperationHolder {
    private UpdateContext context;

    public PropertyParameterUpdater(Variable link, ModelElement3 dependency,
                                    int index, ModificationTracker tracker,
                                    UpdateContext context) {
        setElement(link);
        setModelNode(dependency);
        setIndex(index);
        setCodeContext(tracker);
        this.context = context;
    }

    public void applyChange(ModelElement3 parent, boolean storeModel,
                            ModificationTracker tracker) {
        Variable link = this.getElement();
        ModelElement3 dep = this.getModelNode();
        WrapperProvider store = context.getRepository().getContext();
        ReturnTypeHandler helper = store.getInterfaceWrapper();
        char state = link.getState();
        // The index set at construction places the new link under parent; the node addLink returns
        // is not kept, so the held node is unchanged.
        if (state == 'C') {
            ModelSyncer sync = context.getModelUpdater();
            app.codegen7.ModelSyncer.getInstance().addLink(
                    link, parent, this.getIndex(), storeModel, tracker, sync);

            helper.syncCodeModel(link);
        }
        else if (state == 'D') {
            // The wrapper for parent removes the node from it; that wrapper must be a
            // DotNetFeatureExtensions or the cast throws ClassCastException.
            if (dep != null) {
                DotNetFeatureExtensions dnetHelper = (DotNetFeatureExtensions) store.
                        getWrapperFor(parent);
                dnetHelper.removeParameter(parent, dep);
            }
        }
        else {
            ModelSyncer sync = context.getModelUpdater();
            // With a node, only 'U' syncs the variable into it; every such state updates through
            // the context's parameter updater and then releases the variable.
            if (dep != null) {
                if (state == 'U') {
                    sync.syncPackage(dep, link, tracker);
                }
                context.getParameterUpdater().updateParameter(link, dep, storeModel);
                sync.releasePackage(link);
            }
            else {
                // Without a node the variable is still released before the skip is logged.
                sync.releasePackage(link);
                Logger.warn("skip update property parameter... " + link.getName());
            }
        }
    }

}
