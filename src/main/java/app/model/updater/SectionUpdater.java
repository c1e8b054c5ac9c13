/*
 * Synchronizes one method parameter at a given position with its linked model node. updateNode
 * detaches, creates or syncs the parameter the same way the other position-based updaters do, and
 * then picks an abstract hook by comparing the model ticket with the element id. A lazily built
 * member visitor is shared by parameter generation and the default-value sync.
 */
package app.model.updater;

import app.codesync.ModificationTracker;
import app.sync.holders.AttributeHolder;
import app.model.importer2.ElementSynchronizer;
import app.util.Logger;
import app.ejb4.MemberBase;
import app.ejb4.MethodMember;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.Parameter2;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.WrapperProvider;

public abstract class SectionUpdater extends AttributeHolder {
    public ElementSynchronizer context;
    /**
     * Filled on first use by getCachedVisitor and kept for the life of this updater.
     */
    private MemberBase visitorCache;

    public SectionUpdater(ModelElement3 modelNode, Parameter2 parameter, int index, ModificationTracker tracker, ElementSynchronizer context) {
        setElement(parameter);
        setModelNode(modelNode);
        setIndex(index);
        setCodeContext(tracker);
        this.context = context;
    }

    public WrapperProvider getBuilder() {
        return context.getContext();
    }

    /**
     * Built once from the model node held at the first call, then reused; final, so subclasses
     * change the visitor only through createVisitor.
     */
    public final MemberBase getCachedVisitor() {
        if(visitorCache == null) {
            visitorCache = createVisitor();
        }
        return visitorCache;
    }

    /**
     * Overridable factory; the default wraps the model node with the context's parameter wrapper.
     */
    protected MemberBase createVisitor() {
        return new MethodMember(getModelNode(), context.getContext().getParameterWrapper());
    }

    protected abstract void updateSelf(Parameter2 curElement, ElementList parent);
    protected abstract void updateSelfWithModel(Parameter2 curElement, ModelElement3 updateHint, ElementList parent);

    public void updateNode(CodeMethod owner, ElementList parent) {
        Parameter2 curElement = getElement();
        ModelElement3 updateHint = getModelNode();

        if(updateHint == null) {
            // No linked model node: detach the element
            curElement.computeName();
            // Both branches mark the parameter 'd'; the default visibility lists the owning method
            // and detaches from the parent, the other path detaches with false.
            if(ProjectSettings.getVisibilityChar() == ProjectSettings.DEFAULT_VISIBILITY) {
                curElement.setState('d');
                parent.addItem(owner);
                curElement.detachFromParent();
            } else {
                curElement.setState('d');
                curElement.detach(false);
            }
            // The detached parameter is registered with the tracker in both cases.
            getCodeContext().addListener(curElement);
        } else if(curElement == null) {
            // Create missing element
            parent.addItem(context.getClassWriter().generateParameterAt(updateHint, getIndex(), owner, 'c', getCodeContext(), context, getCachedVisitor()));
            // Declare all items after this as modified
            int itemCount = owner.getParameterCount();
            // Every parameter after the new one is set to 'u'. Example: 3 parameters and index 0
            // mark parameters 2 and 1.
            for(int index = itemCount-1; index > getIndex(); index--) {
                owner.getParameterAt(index).setState('u');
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

            int ticket = curElement.getId();

            // The sync uses the same cached visitor as generation; a reported change recomputes
            // the name, lists the parameter and sets 'u', otherwise it is listed only when already
            // 'o' or 'u'.
            if(context.syncDefaultValue(updateHint, curElement, getCachedVisitor())) {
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
