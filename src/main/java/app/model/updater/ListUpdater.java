/*
 * Synchronizes one variable at a given position of its owning field with its linked model node.
 * updateNode detaches the variable when the model node is null, generates it through the class
 * writer when the code element is null, and otherwise relinks and syncs it; the model ticket is
 * then compared with the element id to choose between the two abstract hooks. Unlike the
 * type-parameter updater, no owner is locked here.
 */
package app.model.updater;

import app.codesync.ModificationTracker;
import app.sync.holders.OperationHolder;
import app.model.importer2.ElementSynchronizer;
import app.util.Logger;
import app.model3.ElementList;
import app.model3.SyncableField;
import app.model3.Variable;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.WrapperProvider;

public abstract class ListUpdater extends OperationHolder {
    protected ElementSynchronizer context;

    /**
     * The index is the variable's position within the owning field's items; creation and the
     * marking loop depend on it.
     */
    public ListUpdater(ModelElement3 modelNode, Variable node, int index, ModificationTracker tracker, ElementSynchronizer context) {
        setElement(node);
        setModelNode(modelNode);
        setIndex(index);
        setCodeContext(tracker);
        this.context = context;
    }

    public WrapperProvider getBuilder() {
        return context.getContext();
    }

    protected abstract void updateSelf(Variable curElement, ElementList parent);
    protected abstract void updateSelfWithModel(Variable curElement, ModelElement3 updateHint, ElementList parent);

    public void updateNode(SyncableField owner, ElementList parent) {
        Variable curElement = getElement();
        ModelElement3 updateHint = getModelNode();

        if(updateHint == null) {
            // No linked model node: detach the element
            curElement.computeName();
            // Both visibility branches mark the variable 'd' and detach it from its parent; only
            // the default one lists the owner field in the parent list.
            if(ProjectSettings.getVisibilityChar() == ProjectSettings.DEFAULT_VISIBILITY) {
                curElement.setState('d');
                parent.addItem(owner);
                curElement.detachFromParent();
            } else {
                curElement.setState('d');
                curElement.detachFromParent();
            }
            // The detached variable is registered with the tracker in both cases.
            getCodeContext().addListener(curElement);
        } else if(curElement == null) {
            // Create missing element
            parent.addItem(context.getClassWriter().generateAttributeOfFieldAt(updateHint, getIndex(), owner, 'c', getCodeContext(), context));
            // Declare all items after this as modified
            int itemCount = owner.countItems();
            // Every item after the new one is set to 'u'. Example: 4 items and index 1 mark items
            // 3 and 2.
            for(int index = itemCount-1; index > getIndex(); index--) {
                owner.getItemAt(index).setState('u');
            }
        } else {
            // A failure while relinking is logged and swallowed so the sync below still runs.
            try {
                ModelElement3 oldDoc = curElement.getDiagram();
                if(oldDoc != null && oldDoc != updateHint) {
                    Logger.warn(oldDoc.getModelType() + " model changed!! old="
                            + oldDoc.getName() + "; new=" + updateHint.getName());
                    // Linked model changed. Update reference.
                    curElement.setDiagram(updateHint);
                }
            } catch (Throwable t) {
                Logger.error(t);
            }

            // The id is read before syncing and compared with the model ticket below.
            int ticket = curElement.getId();

            // A reported change recomputes the name, lists the variable and sets it to 'u';
            // otherwise it is listed only when already 'o' or 'u'.
            if(context.syncVariable(updateHint, curElement)) {
                curElement.computeName();
                parent.addItem(curElement);
                curElement.setState('u');
            } else if(curElement.getState() == 'o') {
                parent.addItem(curElement);
            } else if(curElement.getState() == 'u') {
                parent.addItem(curElement);
            }

            // Compare the model ticket with the element's id
            if(ModificationTracker.computeTicket(updateHint) < ticket) {
                // Example: element id 10 and model ticket 7 runs updateSelf; a ticket of 10 or
                // more runs updateSelfWithModel.
                updateSelf(curElement, parent);
            } else {
                updateSelfWithModel(curElement, updateHint, parent);
            }
        }
    }

}
