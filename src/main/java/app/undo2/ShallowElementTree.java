/*
 * Builds an undoable step that restores a deleted element to the added state, like ElementTree but
 * without a shared visited list. Each related element is wrapped in an ElementTree built through
 * its shorter constructors, and attached as a child or as a before, after, inner or outer action.
 * Execute changes only this element's status fields, fixed name and parent name; undo writes back
 * the values saved in the four fields.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import java.util.ArrayList;
import java.util.Collection;

public class ShallowElementTree extends EditAction {
    public ShallowElementTree(ModelElement2 element) {
        this(element, true, false);
    }

    public ShallowElementTree(ModelElement2 element, boolean deep) {
        this(element, deep, false);
    }

    public ShallowElementTree(ModelElement2 element, boolean deep, boolean deep2) {
        super(element.getName());

        this.element = element;

        //Fetch all the reverse references
        ModelElement2[] referenced = element.getReferencedBy();
        int referenceCount = referenced == null ? 0 : referenced.length;

        if(referenceCount > 0) {
            Collection childList = new ArrayList();

            for(int i = 0;i < referenceCount;i++) {
                CompositeEditAction command = null;

                // Reverse references use the same filter as ElementTree. A new referrer is
                // included only when its pending action is 'D'. An existing one is included only
                // when its group is 'D', its original index is not -1 and its initial status is
                // not 'D'.
                if(referenced[i].isNew()) {
                    if(referenced[i].getPendingAction() == 'D') command = new CompositeEditAction(new ElementTree(referenced[i], deep), element.getName());
                }
                else if(referenced[i].getGroup() == 'D' && referenced[i].getOriginalIndex() != -1 && referenced[i].getInitialStatus() != 'D')
                    command = new CompositeEditAction(new ElementTree(referenced[i], deep), element.getName());

                if(command != null) childList.add(command);
            }

            CompositeEditAction[] childArray = new CompositeEditAction[childList.size()];

            childList.toArray(childArray);

            addChildren(childArray);
        }

        // Nested elements
        if(deep) {
            ModelElement2[] children = element.getSubElements();
            int childCount = children == null ? 0 : children.length;

            if(childCount > 0) {
                CompositeEditAction[] childArray = new CompositeEditAction[childCount];

                for(int i = 0;i < childCount;i++) 
                    childArray[i] = new CompositeEditAction(new ElementTree(children[i], false), element.getName());

                addChildren(childArray);
            }
        }

        // Parent element
        ModelElement2 parent = element.getParentElement();
        // Unlike ElementTree, parent, mirror and owner are attached whatever their group or
        // pending action. A kind 'c' element passes deep false to them.
        if(parent != null) setBefore(new CompositeEditAction(new ElementTree(parent, deep && element.getKind() != 'c'), element.getName()));

        // Mirror element
        ModelElement2 peer = element.getMirror();
        if(peer != null) setAfter(new CompositeEditAction(new ElementTree(peer, deep && element.getKind() != 'c'), element.getName()));

        // Owner
        ModelElement2 owner = element.getOwner();
        if(owner != null) setInner(new CompositeEditAction(new ElementTree(owner, deep && element.getKind() != 'c'), element.getName()));

        // Pending property
        ModelProperty referent = element.getPendingProperty();

        if(referent != null) {
            Collection values = referent.getCollectionValues();

            EditAction affectedBranch;
            if(values != null && values.size() != 0) affectedBranch = new OverwriteMergeCommand(referent, values, null, true);
            else affectedBranch = new ElementDependencyNode(referent);

            setOuter(new CompositeEditAction(affectedBranch, element.getName()));
        }

        // Connected elements
        ElementTree.addAssociatedEnds(this, deep2, element, new ArrayList());
    }

    private char savedKind;
    private char savedStatus;
    private String savedName;
    private String savedTarget;

    private ModelElement2 element;

    @Override
    public boolean execute() {
        savedKind = element.getGroup();
        savedStatus = element.getPendingAction();
        savedName = element.getFixedName();
        savedTarget = element.getParentName();

        element.setPendingAction('N');
        element.setStatus('A');

        if(element.getFixedName() != null) {
            // Example: kind 'c' and id 42 give "c A 42", with the status letter at index 2. The
            // parent name is cleared only when a fixed name exists, but undo always writes the
            // saved one back.
            String fixedName = new StringBuilder().append(element.getKind()).append(" ").append('A').append(" ").append(element.getId()).toString();

            element.setFixedName(fixedName);
            element.setParentName((String)null);
        }

        return true;
    }

    @Override
    public void undo() {
        element.setPendingAction(savedStatus);
        // Status is restored from the saved group value, matching the getGroup read in execute.
        element.setStatus(savedKind);
        element.setFixedName(savedName);
        element.setParentName(savedTarget);
    }
}
