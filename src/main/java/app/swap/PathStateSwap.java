/*
 * Undoable edit that makes a TaggedEntry's translation its value, moves its pending order into its
 * order, sets the pending order to -1 and hides the entry. Execute saves translation, pending
 * order, current value and revision. Undo restores them, with the translation going back through
 * setStored.
 */
package app.swap;

import app.docs2.TaggedEntry;
import app.undo2.CompositeEditAction;
import app.undo2.ContainerChange;
import app.undo2.EditAction;

public class PathStateSwap extends EditAction {

    private final TaggedEntry option;

    private String nameOld;
    private int revisedOld;
    private String nameNew;
    private int revisedNew;

    public PathStateSwap(TaggedEntry option) {
        super(option.getFullKey());
        this.option = option;
        var newRecord = this.option.getRecord();
        // A child ContainerChange action is added only for a record in group 'D' while the entry
        // has a translation.
        if (newRecord != null && option.getTranslation() != null && newRecord.getGroup() == 'D') {
            CompositeEditAction diff = new CompositeEditAction(new ContainerChange(newRecord), option.getFullKey());
            addChildren(new CompositeEditAction[]{diff});
        }
    }

    @Override
    public boolean execute() {
        this.nameOld = this.option.getTranslation();
        this.revisedOld = this.option.getPendingOrder();
        this.nameNew = this.option.getCurrent();
        this.revisedNew = this.option.getRevision();
        this.option.setValue(this.nameOld);
        this.option.setPendingOrder(-1);
        this.option.setOrder(this.revisedOld);
        this.option.setHidden(true);
        return true;
    }

    @Override
    public void undo() {
        this.option.setStored(this.nameOld);
        this.option.setPendingOrder(this.revisedOld);
        this.option.setValue(this.nameNew);
        this.option.setOrder(this.revisedNew);
        this.option.setHidden(false);
    }
}
