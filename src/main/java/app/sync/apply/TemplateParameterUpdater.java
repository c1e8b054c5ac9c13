/*
 * Applies one code type-parameter change to its model node, choosing by the type parameter's state
 * char. 'C' adds a port through the shared codegen syncer at the index set at construction, 'D'
 * removes the node through the owner's wrapper, and other states sync, update and release. No
 * progress sink is used, and the tracker argument replaces the held code context.
 */
package app.sync.apply;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.wrapper.ElementCollection;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.WrapperProvider;
import app.model3.TypeParameter2;
import app.sync.holders.ParameterHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

public class TemplateParameterUpdater extends ParameterHolder {
  private UpdateContext context;

  public TemplateParameterUpdater(TypeParameter2 tp, ModelElement3 port, int index, ModificationTracker tracker,
                                  UpdateContext context) {
    setElement(tp);
    setModelNode(port);
    setIndex(index);
    setCodeContext(tracker);
    this.context = context;
  }

  public void applyChange(ModelElement3 owner, boolean storeModel, ModificationTracker tracker) {
    TypeParameter2 tp = this.getElement();
    ModelElement3 port = this.getModelNode();
    WrapperProvider store = context.getModelUpdater().getStore();
    TypeInfoHandler helper = store.getDependencyWrapper();
    char state = tp.getState();
    if (state == 'C') {
      ModelSyncer sync = context.getModelUpdater();
      // The node returned by addPort is not kept, so the held node stays as it was.
      app.codegen7.ModelSyncer.getInstance().addPort(tp, owner, this.getIndex(), storeModel, tracker, sync);
      helper.syncCodeModel(tp);
    }
    else if (state == 'D') {
      if (port != null) {
        // The owner's wrapper must be an ElementCollection or the cast throws ClassCastException.
        ElementCollection handler = (ElementCollection) store.getWrapperFor(owner);
        handler.removeElement(owner, port);
      }
    }
    else {
      ModelSyncer sync = context.getModelUpdater();
      // With a node, only 'U' syncs into it; every such state updates through the context's
      // argument updater and releases the type parameter, which is also released when there is no
      // node.
      if (port != null) {
        if (state == 'U') {
          sync.syncDataType(port, tp, tracker);
        }
        context.getArgumentUpdater().updateArgument(tp, port, storeModel);
        sync.releaseDataType(tp);
      }
      else {
        sync.releaseDataType(tp);
        Logger.warn("skip update template parameter... " + tp.getName());
      }
    }
  }

}
