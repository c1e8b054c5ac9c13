/*
 * Before marking a documentation entry, execute settles its text and numbers. A deleted entry
 * takes its current text and revision as translation and change number; any other entry gets the
 * number from getOriginalChanges as change number and a revision of -1. Execute saves translation,
 * change number, current text and revision first, and undo restores all four and unmarks. In the
 * check-in model both steps also run on the action the paired entry returns from getView(true,
 * false).
 */
package app.swap;

import app.docs2.LocalizedEntry;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;
import app.undo2.ElementTree;

/**
 * Undoable edit that marks a documentation entry and restores its previous text and revisions on undo.
 * Can apply the same edit to the paired entry as well.
 */
public class ViewStateSwap extends EditAction {

    private final LocalizedEntry docSet;
    private final boolean inCheckInModel;

    private String nameOld;
    private int revisedOld;
    private String nameNew;
    private int revisedNew;

    public ViewStateSwap(LocalizedEntry record, boolean inCheckInModel) {
        super(record.getQualifiedKey());
        this.docSet = record;
        this.inCheckInModel = inCheckInModel;
        var newRecord = record.getRecord();
        // A child action is added only while the entry has current text, and then for a record
        // that is not new and is in group 'D', or a new one whose pending action is 'D'.
        if (newRecord != null && record.getCurrent() != null) {
            ElementTree diff = null;
            if (!newRecord.isNew()) {
                if (newRecord.getGroup() == 'D') diff = new ElementTree(newRecord);
            } else if (newRecord.getPendingAction() == 'D') {
                diff = new ElementTree(newRecord);
            }
            if (diff != null) addChildren(new CompositeEditAction[]{new CompositeEditAction(diff, record.getQualifiedKey())});
        }
    }

    @Override
    public boolean execute() {
        this.nameOld = this.docSet.getTranslation();
        this.revisedOld = this.docSet.getChanges();
        this.nameNew = this.docSet.getCurrent();
        this.revisedNew = this.docSet.getRevision();
        // Example: a deleted entry with current "xyz" at revision 7 ends with translation "xyz"
        // and change number 7.
        if (this.docSet.isDeleted()) {
            this.docSet.setTranslation(this.docSet.getCurrent());
            this.docSet.setChanges(this.docSet.getRevision());
        } else {
            this.docSet.setChanges(this.docSet.getOriginalChanges());
            this.docSet.setRevision(-1);
        }
        this.docSet.setMarked(true);
        if (this.inCheckInModel) {
            LocalizedEntry docEntries = this.docSet.getParent();
            if (docEntries != null) {
                docEntries.getView(true, false).execute();
            }
        }
        return true;
    }

    @Override
    public void undo() {
        this.docSet.setTranslation(this.nameOld);
        this.docSet.setChanges(this.revisedOld);
        this.docSet.setCurrent(this.nameNew);
        this.docSet.setRevision(this.revisedNew);
        this.docSet.setMarked(false);
        if (this.inCheckInModel) {
            LocalizedEntry docEntries = this.docSet.getParent();
            if (docEntries != null) {
                docEntries.getView(true, false).undo();
            }
        }
    }
}
