/*
 * Applies one code method change to its model node. applyChange goes through applyByKind, which
 * passes the method's own state to applyKind; applyKind can also be called with any state char,
 * which then drives the branch instead. 'C' builds the operation through the shared codegen
 * syncer, 'D' deletes or marks the node, and other states sync, hand off to the interface updater
 * and release the method. A naming helper is created lazily from the held method and reused by
 * both the build and the 'U' sync.
 */
package app.sync.apply;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import ejb.naming.NamingFactory;
import ejb.naming.MethodNaming;
import app.model.ModelElement3;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.WrapperProvider;
import app.model3.CodeMethod;
import app.model3.Namespace;
import v.settings2.ProjectSettings;
import app.sync.holders.ObjectHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

public class OperationUpdater extends ObjectHolder {

  private UpdateContext context;
  /**
   * Built on first use from the element held at that moment and kept for the life of this updater.
   */
  private MethodNaming cachedHelper;

  /**
   * Walks context, syncer and store in turn and returns null as soon as any of them is missing.
   */
  public FeatureWrapper getModelHelper() {
    FeatureWrapper helper = null;
    if (context != null) {
      ModelSyncer updater = context.getModelUpdater();
      if (updater != null) {
        WrapperProvider store = updater.getStore();
        if (store != null) {
          helper = store.getFeatureWrapper();
        }
      }
    }
    return helper;
  }

  public OperationUpdater(CodeMethod feature, ModelElement3 diagram, ModificationTracker tracker,
                          UpdateContext context) {
    setElement(feature);
    setModelNode(diagram);
    setCodeContext(tracker);
    this.context = context;
  }

  public void applyChange(ModelElement3 owner, boolean storeModel, Sink sink) {
    applyByKind(owner, storeModel, sink);
  }

  public final void applyByKind(ModelElement3 owner, boolean storeModel, Sink sink) {
    applyKind(owner, storeModel, sink, this.getElement().getState());
  }

  /**
   * state, not the method's stored state, selects the branch; the connection value from the
   * feature wrapper stays 4 when there is no node.
   */
  public final void applyKind(ModelElement3 owner, boolean storeModel, Sink sink, char state) {
    final CodeMethod method = this.getElement();
    ModelElement3 diagram = this.getModelNode();
    FeatureWrapper helper = this.getModelHelper();
    // 4 is kept when there is no model node
    int syncState = 4;
    if (diagram != null) {
      syncState = helper.getCodeModelConnection(diagram);
    }
    if ((state == 'C' || state == 'U') &&
                           (syncState == 1 || syncState == 3)) {
      helper.setCodeModelConnection(diagram, 2);
    }
    // The owner association is synced first; updateOperation then builds the node using the cached
    // naming helper, and the returned node replaces the held one.
    if (state == 'C') {
      ModelSyncer sync = context.getModelUpdater();
      sync.syncAssociation(owner, (Namespace) method.getOwnerElement(), storeModel, this.getCodeContext());
      diagram = app.codegen7.ModelSyncer.getInstance().updateOperation(
          method, owner, storeModel, this.getCodeContext(), sink, sync,
          this.getCachedHelper());
      setModelNode(diagram);
      helper.syncFeature(method);
    }
    else if (state == 'D') {
      // Only connection 2 deletes: with auto-save the node is removed and one step counted,
      // otherwise its connection is set to 3.
      if (syncState == 2) {
        if (ProjectSettings.isAutoSave()) {
          if (diagram != null) {
            diagram.delete(null);
          }
          if (sink != null) {
            sink.advance(1);
          }
        }
        else {
          helper.setCodeModelConnection(diagram, 3);
        }
      }
      else {
        // Connection other than 2, including no node, counts the step and only logs.
        if (sink != null) {
          sink.advance(1);
        }
        if (diagram != null) {
          Logger.warn("skip delete model=" + diagram.getModelType() + " name=" +
                   diagram.getName());
        }
      }
    }
    else {
      ModelSyncer sync = context.getModelUpdater();
      // With a node, only 'U' syncs the method into it; every such state then updates through the
      // context's interface updater and releases the method.
      if (diagram != null) {
        if (state == 'U') {
          this.syncOperation(diagram, method, sync);
        }
        if (sink != null) {
          sink.advance(1);
        }
        context.getInterfaceUpdater().updateInterface(method, diagram, storeModel,
                                      this.getCodeContext(), sink);
        sync.releaseParameter(method);
      }
      else {
        // Without a node the step is still counted and the method released before the warning.
        if (sink != null) {
          sink.advance(1);
        }
        sync.releaseParameter(method);
        Logger.warn("skip update operation... " + method.getSignature());
      }
    }
  }

  /**
   * Creates the helper once through createHelper and returns the same instance on every later
   * call.
   */
  protected final MethodNaming getCachedHelper() {
    if (cachedHelper == null) {
      cachedHelper = createHelper();
    }
    return cachedHelper;
  }

  /**
   * Overridable factory; getCachedHelper calls it at most once per instance.
   */
  protected MethodNaming createHelper() {
    return NamingFactory.getInstance().createDirect(this.getElement());
  }

  protected void syncOperation(ModelElement3 diagram, CodeMethod method, ModelSyncer sync) {
    sync.syncParameterWith(diagram, method, this.getCodeContext(), this.getCachedHelper());
  }

}
