package app.sync.apply;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.wrapper.ClassWrapper;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import v.settings2.ProjectSettings;
import app.sync.holders.ClassHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

/**
 * Applies one class's code state to its model node; the deletion and update branches follow the
 * same pattern as the other updaters.
 */
public class ClassUpdater extends ClassHolder {

  private UpdateContext context;

  public ClassUpdater(Namespace clazz, ModelElement3 diagram, ModificationTracker tracker, UpdateContext context) {
    setElement(clazz);
    setModelNode(diagram);
    setCodeContext(tracker);
    this.context = context;
  }

  protected void applyChange(boolean storeModel, Sink sink) {
        Namespace classifier = this.getElement();
        ModelElement3 classPkg = this.getModelNode();
        ClassWrapper helper = context.getModelUpdater().getStore().
            getClassWrapper();
        // 4 is kept when there is no model node
        int syncState = 4;
        if (classPkg != null) {
            syncState = helper.getCodeModelConnection(classPkg);
        }
        char state = classifier.getState();
        if ((state == 'C' || state == 'U') &&
            (syncState == 1 || syncState == 3)) {
            helper.setCodeModelConnection(classPkg, 2);
        }
        if (state == 'C') {
            ModelSyncer sync = context.getModelUpdater();
            // Assumes a non-null model node when the class state is 'C'; getParent is called on it
            // without a check.
            sync.syncElement(classPkg.getParent(),
                             (ModelContainer) classifier.getOwnerElement(),
                             storeModel, this.getCodeContext());
            app.codegen7.ModelSyncer.getInstance().updateClass(
                    classPkg, classifier, storeModel, this.getCodeContext(),
                    sink, sync);

            // Only a stored model registers the class for events.
            if(storeModel)
            {
                ListenerRegistry.getInstance().register(classifier);
            }
            helper.syncCodeModel(classifier);
        }
        else if (state == 'D') {
            if (syncState == 2) {
                if (ProjectSettings.isAutoSave()) {
                    if (classPkg != null) {
                        classPkg.delete(null);
                    }
                    if (sink != null) {
                        sink.advance(1);
                    }
                }
                else {
                    helper.setCodeModelConnection(classPkg, 3);
                }
            }
            else {
                if (sink != null) {
                    sink.advance(1);
                }
                if (classPkg != null) {
                  Logger.warn("skip delete model=" + classPkg.getModelType() + " name=" +
                           classPkg.getName());
                }
            }
          }
          else {
            ModelSyncer sync = context.getModelUpdater();
            if (classPkg != null) {
              if (state == 'U') {
                this.syncClass(classPkg, classifier, sync);
              }
              if (sink != null) {
                sink.advance(1);
              }
              context.getClassUpdater().updateClass(classifier, classPkg, storeModel,
                                       this.getCodeContext(), sink);
              sync.releaseClassifier(classifier);
            }
            else {
              if (sink != null) {
                sink.advance(1);
              }
              sync.releaseClassifier(classifier);
              Logger.warn("skip update class... " + classifier.getQualifiedName() +
                       "; coz sync/update state but model is null");
            }
          }
        }

  protected void syncClass(ModelElement3 classPkg, Namespace classifier, ModelSyncer sync) {
    sync.syncClassifier(classPkg, classifier, this.getCodeContext());
  }

  /**
   * Both entry points ignore their owner or store argument and run the same applyChange.
   */
  public final void applyModelChange(ModelElement3 owner, boolean storeModel, Sink sink) {
    applyChange(storeModel, sink);
  }

  public final void applyDiagramChange(ModelRepository2 store, boolean storeModel, Sink sink) {
    applyChange(storeModel, sink);
  }

  protected ClassWrapper getUpdateHelper() {
    return context.getModelUpdater().getStore().getClassWrapper();
  }

  /**
   * A deleted or missing class counts as one progress step; otherwise the step count is its
   * element count, and only then is it released.
   */
  public void releaseClass(Sink sink) {
    int steps = 1;
    Namespace clazz = this.getElement();
    if (clazz != null && clazz.getState() != 'D') {
      steps = 1 + clazz.countChildren();
      context.getModelUpdater().releaseElement((ModelElement2) clazz);
    }
    // sink must be non-null here, unlike the checked calls elsewhere.
    sink.advance(steps);
  }

}
