package app.model7;

import app.docs2.EntryState;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;

public class ModelTreeSynchronizer {

    private final ActionDispatcher target;

    public ModelTreeSynchronizer(ActionDispatcher target) {
        this.target = target;
    }

    /**
     * Execute the entry's primary view and apply its child nodes to the target
     *
     * @param e the entry status to modify
     */
    public void addEditorNodes(EntryState e) {
        // With true, getView is assumed to return a non-null action, since it is used without a
        // null check.
        EditAction eEdit = e.getView(true);

        // Executes before the children are read, so that getChildren reflects the executed state.
        eEdit.execute();
        CompositeEditAction[] item = eEdit.getChildren();
        if (item != null) {
            for (CompositeEditAction anItem : item) {
                target.applyModel(anItem.getName(), anItem);
            }
        }
    }

    /**
     * Execute the entry's other view and revert its child nodes on the target
     *
     * @param e the entry status to modify
     */
    public void addViewerNodes(EntryState e) {
        EditAction vEdit = e.getOtherView(true);

        vEdit.execute();
        CompositeEditAction[] item = vEdit.getChildren();
        if (item != null) {
            for (CompositeEditAction anItem : item) {
                target.revertModel(anItem.getName(), anItem);
            }
        }
    }

    /**
     * Remove top level nodes for an entry along with the associated child
     * entries if any
     *
     * @param e the entry to remove
     */
    public void removeNodes(EntryState e) {
        // Remove editor nodes
        EditAction eEdit = e.getView(false);
        if (eEdit != null) {
            eEdit.undo();
            CompositeEditAction[] eAction = eEdit.getChildren();
            if (eAction != null) // Remove sub entries
            {
                int icnt = eAction.length;

                for (int i = 0; i < icnt; i++) {
                    EditAction ieAction = eAction[i];
                    // Children are removed only by name, so entries that share a name are removed
                    // together.
                    target.removeModel(ieAction.getName());
                }
            }
        }

        // Remove viewer nodes
        EditAction vEdit = e.getOtherView(false);
        if (vEdit != null) {
            vEdit.undo();
            CompositeEditAction[] vAction = vEdit.getChildren();
            if (vAction != null) // Remove sub entries
            {
                int icnt = vAction.length;

                for (int i = 0; i < icnt; i++) {
                    EditAction ivAction = vAction[i];
                    target.removeModel(ivAction.getName());
                }
            }
        }
    }
}
