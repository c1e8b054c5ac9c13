/*
 * Applies one code-side field change to its model node. The field's state char picks the branch:
 * 'C' builds the relation through the shared codegen syncer and keeps the node it returns, 'D'
 * removes or marks the linked node, and any other state syncs the field, hands off to the
 * operation updater and releases it. The field, node and tracker are held by the base holder, set
 * once in the constructor, and applyChange may replace the node. A connection value read from the
 * attribute wrapper gates the delete branch, and most paths advance a progress sink by one step.
 */
package app.sync.apply;

import java.util.Collection;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model3.Namespace;
import app.model3.SyncableField;
import v.settings2.ProjectSettings;
import app.sync.holders.ElementHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

public class AttributeUpdater extends ElementHolder {

  /**
   * Supplies the model syncer, its wrapper store and the operation updater; every branch reads
   * from it.
   */
  private UpdateContext context;

  public AttributeUpdater(SyncableField attribute, ModelElement3 diagram, ModificationTracker tracker,
                          UpdateContext context) {
    setModelNode(diagram);
    setElement(attribute);
    setCodeContext(tracker);
    this.context = context;
  }

  /**
   * owner receives a newly built relation in the 'C' branch; visibilityModifiedList collects
   * association ends whose visibility is cleared on delete, so the caller can act on them
   * afterwards; sink may be null.
   */
  public final void applyChange(ModelElement3 owner, boolean storeModel, Sink sink,
                             Collection visibilityModifiedList) {
        SyncableField attribute = this.getElement();
        ModelElement3 feature = this.getModelNode();
        AttributeSupport helper = context.getModelUpdater().getStore().
            getAttributeWrapper();
        // 4 is kept when there is no model node
        int syncState = 4;
        if (feature != null) {
            syncState = helper.getCodeModelConnection(feature);
        }
        char state = attribute.getState();
        // A node whose connection is 1 or 3 is set to 2 before a 'C' or 'U' change; with no node
        // syncState stays 4, so feature is non-null whenever this call runs.
        if ((state == 'C' || state == 'U') &&
            (syncState == 1 || syncState == 3)) {
            helper.setCodeModelConnection(feature, 2);
        }
        if (state == 'C') {
            // The owning namespace is synced before the relation is built under owner, and the
            // node that updateRelation returns replaces the held one.
            ModelSyncer sync = context.getModelUpdater();
            sync.syncElement(owner, (Namespace) attribute.getOwnerElement(),
                             storeModel, this.getCodeContext());
            feature = app.codegen7.ModelSyncer.getInstance().updateRelation(attribute,
                    owner, storeModel, this.getCodeContext(),
                    sink, sync, visibilityModifiedList);
            setModelNode(feature);
            helper.syncCodeModel(attribute);
        }
        else if (state == 'D') {
            // Deletion acts only on connection 2, which implies a node exists because a missing
            // node leaves 4; the node's model type then picks how it is removed.
            if (syncState == 2) {
                String type = feature.getModelType();
                if ("Attribute".equals(type)) {
                    helper.removeAssociation(feature);
                    // With auto-save the node is deleted at once and one step counted; otherwise
                    // it stays in the model with its connection set to 3.
                    if (ProjectSettings.isAutoSave()) {
                        if (feature != null) {
                            feature.delete(null);
                        }
                        if (sink != null) {
                            sink.advance(1);
                        }
                    }
                    else {
                        helper.setCodeModelConnection(feature, 3);
                    }
                }
                else if ("AssociationEnd".equals(type)) {
                    // For an association end, navigability is switched off and the referenced
                    // attribute unlinked before that attribute may be deleted, so the end no
                    // longer points at it.
                    AssociationEndSupport end = context.getModelUpdater().
                        getStore().getAssociationEndWrapper();
                    end.setNavigable(feature, false);
                    ModelElement3 attrFeature = end.getReferencedAttribute(feature);
                    if (attrFeature != null) {
                        end.setReferencedAttribute(feature, (ModelElement3) null);
                    }
                    if (ProjectSettings.isAutoSave()) {
                        if (attrFeature != null) {
                            attrFeature.delete(null);
                        }
                        if (sink != null) {
                            sink.advance(1);
                        }
                    }
                    else {
                        end.setCodeModelConnection(feature, 3);
                    }
                    // Visibility is cleared and the end recorded in visibilityModifiedList whether
                    // or not auto-save is on.
                    end.setVisibility(feature, (String) null);
                    visibilityModifiedList.add(feature);
                }
                else {
                  // Any other model type is only logged as fatal with a dump; the model is left
                  // unchanged.
                  Logger.fatal("unknown model type: " + type);
                  Logger.dump();
                }
            }
            else {
                // A 'D' change whose connection is not 2, including the no-node case, counts its
                // step and only logs.
                if (sink != null) {
                    sink.advance(1);
                }
                if (feature != null) {
                  Logger.warn("skip delete model=" + feature.getModelType() + " name=" +
                           feature.getName());
                }
            }

          }
          else {
            // 'U' and any other state: with a node, only 'U' copies the field into it, but every
            // such state updates the operation and releases the field.
            ModelSyncer sync = context.getModelUpdater();
            if (feature != null) {
              if (state == 'U') {
                this.syncAttribute(feature, attribute, sync);
              }
              if (sink != null) {
                sink.advance(1);
              }
              context.getOperationUpdater().updateOperation(attribute, feature, storeModel,
                  this.getCodeContext(), sink);
              sync.releaseAttribute(attribute);
            }
            else {
              // Without a node the step is still counted and the field released, as on the node
              // path, then the skip is logged.
              if (sink != null) {
                sink.advance(1);
              }
              sync.releaseAttribute(attribute);
              Logger.warn("skip update attribute... " +
                      attribute.getDisplayText());
            }
          }
        }

  /**
   * Overridable hook called only for state 'U'; it passes the held code context to the syncer.
   */
  protected void syncAttribute(ModelElement3 modelNode, SyncableField attribute, ModelSyncer sync) {
    sync.syncAttribute(modelNode, attribute, this.getCodeContext());
  }

}
