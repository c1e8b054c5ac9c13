/*
 * Undoable edit that copies a documentation entry's translation and change number into its current
 * text and revision, sets the change number to -1 and hides the entry. Execute saves all four
 * prior values, which undo restores. In the check-in model, both steps also run on the action the
 * paired entry returns from getOtherView(true, false).
 */
package app.swap;

import app.docs2.LocalizedEntry;
import app.undo2.CompositeEditAction;
import app.undo2.ContainerChange;
import app.undo2.EditAction;

public class ContentStateSwap extends EditAction {

    private final LocalizedEntry docSet;
    private final boolean inCheckInModel;

    private String nameOld;
    private int revisedOld;
    private String nameNew;
    private int revisedNew;

    public ContentStateSwap(LocalizedEntry docSet, boolean inCheckInModel) {
        super(docSet.getQualifiedKey());
        this.docSet = docSet;
        this.inCheckInModel = inCheckInModel;
        var newRecord = docSet.getRecord();
        // A child ContainerChange action is added only for a record in group 'D' while the entry
        // has a translation.
        if (newRecord != null && docSet.getTranslation() != null && newRecord.getGroup() == 'D') {
            CompositeEditAction diff = new CompositeEditAction(new ContainerChange(newRecord), docSet.getQualifiedKey());
            addChildren(new CompositeEditAction[]{diff});
        }
    }

    @Override
    public boolean execute() {
        this.nameOld = this.docSet.getTranslation();
        this.revisedOld = this.docSet.getChanges();
        this.nameNew = this.docSet.getCurrent();
        this.revisedNew = this.docSet.getRevision();
        // Example: translation "abc" with change number 4 and current "xyz" at revision 7 leave
        // current "abc" at revision 4 with change number -1.
        this.docSet.setCurrent(this.nameOld);
        this.docSet.setChanges(-1);
        this.docSet.setRevision(this.revisedOld);
        this.docSet.setHidden(true);
        if (this.inCheckInModel) {
            LocalizedEntry docEntries = this.docSet.getParent();
            if (docEntries != null) {
                docEntries.getOtherView(true, false).execute();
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
        this.docSet.setHidden(false);
        if (this.inCheckInModel) {
            LocalizedEntry docEntries = this.docSet.getParent();
            if (docEntries != null) {
                docEntries.getOtherView(true, false).undo();
            }
        }
    }
}
