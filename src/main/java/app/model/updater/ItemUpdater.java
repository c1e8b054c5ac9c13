/*
 * Synchronizes one type parameter at a given position of its owner with its linked model node, and
 * locks the owner whenever the parameter is detached, created or listed. updateNode detaches the
 * parameter when the model node is null, generates it through the class writer when the code
 * element is null, and otherwise relinks and syncs it before comparing the model ticket with the
 * element id to choose one of the two abstract hooks.
 */
package app.model.updater;

import app.codesync.ModificationTracker;
import app.sync.holders.ParameterHolder;
import app.model.importer2.ElementSynchronizer;
import app.util.Logger;
import app.model3.ElementList;
import app.model3.MemberHolder;
import app.model3.ModelElement2;
import app.model3.TypeParameter2;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.WrapperProvider;

public abstract class ItemUpdater extends ParameterHolder {
    protected ElementSynchronizer context;

    /**
     * The index is the parameter's position within its owner; creation and the marking loop depend
     * on it.
     */
    public ItemUpdater(ModelElement3 modelNode, TypeParameter2 node, int index, ModificationTracker tracker, ElementSynchronizer context) {
        setElement(node);
        setModelNode(modelNode);
        setIndex(index);
        setCodeContext(tracker);
        this.context = context;
    }

    public WrapperProvider getBuilder() {
        return context.getContext();
    }

    protected abstract void updateSelf(TypeParameter2 curElement, ElementList parent);
    protected abstract void updateSelfWithModel(TypeParameter2 curElement, ModelElement3 updateHint, ElementList parent);

    /**
     * Requires a non-null element when the model node is null, since the detach branch calls it
     * directly.
     */
    public void updateNode(MemberHolder owner, ElementList parent) {
        TypeParameter2 curElement = getElement();
        ModelElement3 updateHint = getModelNode();

        if(updateHint == null) {
            // No linked model node: detach the element
            curElement.computeName();
            // With the default visibility the owner, cast to ModelElement2, is listed instead of
            // the parameter; both branches mark the parameter 'd' and detach it from its parent.
            if(ProjectSettings.getVisibilityChar() == ProjectSettings.DEFAULT_VISIBILITY) {
                curElement.setState('d');
                parent.addItem((ModelElement2)owner);
                curElement.detachFromParent();
            } else {
                curElement.setState('d');
                curElement.detachFromParent();
            }
            // The detached parameter is registered with the tracker and the owner is then locked.
            getCodeContext().addListener(curElement);
            owner.setLocked(true);
        } else if(curElement == null) {
            // Create missing element
            parent.addItem(context.getClassWriter().generateAttributeOfStructureAt(updateHint, getIndex(), owner, 'c', getCodeContext(), context));
            // After inserting at getIndex(), every later item is set to 'u'. Example: 5 children
            // and index 2 mark items 4 and 3; when the new item is last the loop does nothing.
            int itemCount = owner.countChildren();
            // Declare all items after this as modified
            for(int index = itemCount-1; index > getIndex(); index--) {
                owner.getAt(index).setState('u');
            }
            owner.setLocked(true);
        } else {
            // A failure while relinking is logged and swallowed so the sync below still runs.
            try {
                ModelElement3 oldDoc = curElement.getDiagram();
                if(oldDoc != null && oldDoc != updateHint) {
                    Logger.warn(
                            oldDoc.getModelType() + " model changed!! old="
                                    + oldDoc.getName() + "; new=" + updateHint.getName());
                    // Linked model changed. Update reference.
                    curElement.setDiagram(updateHint);
                }
            } catch (Throwable t) {
                Logger.error(t);
            }

            int ticket = curElement.getId();
            // Set whenever the element is added to the parent list, and then used to lock the
            // owner; an unchanged element in another state leaves the owner as it was.
            boolean requireUpdate = false;

            if(context.syncTypeParameter(updateHint, curElement)) {
                curElement.computeName();
                parent.addItem(curElement);
                requireUpdate = true;
                curElement.setState('u');
            } else if(curElement.getState() == 'o') {
                parent.addItem(curElement);
                requireUpdate = true;
            } else if(curElement.getState() == 'u') {
                parent.addItem(curElement);
                requireUpdate = true;
            }

            if(requireUpdate) {
                owner.setLocked(true);
            }

            // Compare the model ticket with the element's id
            if(ModificationTracker.computeTicket(updateHint) < ticket) {
                // Example: element id 10 and model ticket 7 runs updateSelf; a ticket of 10 or
                // more runs updateSelfWithModel with the model node.
                updateSelf(curElement, parent);
            } else {
                updateSelfWithModel(curElement, updateHint, parent);
            }
        }
    }

}
