/*
 * Applies one code parameter change to its model node, choosing by the parameter's state char.
 * Unlike the class and operation updaters there is no connection value, auto-save check or
 * progress sink, and the tracker passed to applyChange is used instead of the held code context.
 * The index set at construction is passed to addAttribute when a node is created.
 */
package app.sync.apply;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.wrapper.ParameterTypeHandler;
import app.model3.Parameter2;
import app.sync.holders.AttributeHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

public class ParameterUpdater extends AttributeHolder {
    private UpdateContext context;

    public ParameterUpdater(Parameter2 param, ModelElement3 attr, int index,
                            ModificationTracker tracker,
                            UpdateContext context) {
        setElement(param);
        setModelNode(attr);
        setIndex(index);
        setCodeContext(tracker);
        this.context = context;
    }

    /**
     * parent receives a node created for state 'C'; the created node replaces the held one.
     */
    public void applyChange(ModelElement3 parent, boolean storeMode,
                            ModificationTracker tracker) {
        Parameter2 param = this.getElement();
        ModelElement3 attr = this.getModelNode();
        ParameterTypeHandler helper = context.getModelUpdater().getStore().
                                   getParameterWrapper();
        char state = param.getState();
        if (state == 'C') {
            ModelSyncer sync = context.getModelUpdater();
            attr = app.codegen7.ModelSyncer.getInstance().addAttribute(
                    param, parent, this.getIndex(), storeMode, tracker, sync);
            setModelNode(attr);
            helper.syncCodeModel(param);
        }
        else if (state == 'D') {
            // A 'D' change deletes any existing node directly, with no auto-save check.
            if (attr != null) {
                attr.delete(null);
            }
        }
        else {
            ModelSyncer sync = context.getModelUpdater();
            // With a node, only 'U' syncs the parameter into it; every such state then updates
            // through the context's attribute updater and releases the parameter, and without a
            // node it is only released and logged.
            if (attr != null) {
                if (state == 'U') {
                    sync.syncEnumLiteral(attr, param, tracker);
                }
              context.getAttributeUpdater().updateAttribute(param, attr, storeMode);
              sync.releaseEnumLiteral(param);
        }
        else {
          sync.releaseEnumLiteral(param);
          Logger.warn("skip update parameter... " + param.getName());
        }
      }
  }

}
