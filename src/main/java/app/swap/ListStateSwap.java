/*
 * Undoable edit that copies a TaggedEntry's current value into its stored value and its revision
 * into its pending order, then marks it. Undo writes back the translation and pending order that
 * execute saved, so execute must run before undo.
 */
package app.swap;

import app.docs2.TaggedEntry;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;
import app.undo2.ElementTree;

/**
 * Undoable edit that marks a TaggedEntry and restores its previous stored value and order on undo.
 */
public class ListStateSwap extends EditAction {

    private final TaggedEntry option;

    private String nameOld;
    private int revisedOld;

    public ListStateSwap(TaggedEntry option) {
        super(option.getFullKey());
        this.option = option;
        var newRecord = this.option.getRecord();
        if (newRecord != null && option.getCurrent() != null) {
            ElementTree diff = null;
            // A child action is added only while the entry has a current value, and then for a
            // record that is not new and is in group 'D', or a new one whose pending action is
            // 'D'.
            if (!newRecord.isNew()) {
                if (newRecord.getGroup() == 'D') diff = new ElementTree(newRecord);
            } else if (newRecord.getPendingAction() == 'D') {
                diff = new ElementTree(newRecord);
            }
            if (diff != null) addChildren(new CompositeEditAction[]{new CompositeEditAction(diff, option.getFullKey())});
        }
    }

    @Override
    public boolean execute() {
        this.nameOld = this.option.getTranslation();
        this.revisedOld = this.option.getPendingOrder();
        this.option.setStored(this.option.getCurrent());
        this.option.setPendingOrder(this.option.getRevision());
        this.option.setMarked(true);
        return true;
    }

    @Override
    public void undo() {
        this.option.setStored(this.nameOld);
        this.option.setPendingOrder(this.revisedOld);
        this.option.setMarked(false);
    }
}
