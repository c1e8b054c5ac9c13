package app.model7;

import app.report.model.ReportEntry;

/**
 * Flag toggles on a report entry; revert undoes the action when present and clears both flags of
 * its pair.
 */
public class ShapeToggles {

    public ShapeToggles() {
    }

    public void markTitle(ReportEntry entry) {
        entry.setTitleChanged(true);
    }

    /**
     * Applying the title action marks the author, not the title, as changed.
     */
    public void applyTitle(ReportEntry entry) {
        entry.titleAction(true).execute();
        entry.setAuthorChanged(true);
    }

    public void revertTitle(ReportEntry entry) {
        if (entry.titleAction(false) != null) {
            entry.titleAction(false).undo();
        }
        entry.setTitleChanged(false);
        entry.setAuthorChanged(false);
    }

    public void markDocumentTitle(ReportEntry entry) {
        entry.setDocumentTitleChanged(true);
    }

    /**
     * Applying the header action marks the comment as changed.
     */
    public void applyHeader(ReportEntry entry) {
        entry.headerAction(true).execute();
        entry.setCommentChanged(true);
    }

    public void revertHeader(ReportEntry entry) {
        if (entry.headerAction(false) != null) {
            entry.headerAction(false).undo();
        }
        entry.setDocumentTitleChanged(false);
        entry.setCommentChanged(false);
    }

    public void markRemarks(ReportEntry entry) {
        entry.setRemarksChanged(true);
    }

    public void applyFooter(ReportEntry entry) {
        entry.footerAction(true).execute();
        entry.setFooterChanged(true);
    }

    public void revertFooter(ReportEntry entry) {
        if (entry.footerAction(false) != null) {
            entry.footerAction(false).undo();
        }
        entry.setRemarksChanged(false);
        entry.setFooterChanged(false);
    }

    // The names ModelContext calls: the first pair is title and author, the second document title
    // and comment, the third remarks and footer. As with the other toggles ModelContext drives,
    // apply marks the pair, revert runs its action and discard undoes it and clears the pair.

    public void applyFirst(ReportEntry entry) {
        markTitle(entry);
    }

    public void applySecond(ReportEntry entry) {
        markDocumentTitle(entry);
    }

    public void applyThird(ReportEntry entry) {
        markRemarks(entry);
    }

    public void revertFirst(ReportEntry entry) {
        applyTitle(entry);
    }

    public void revertSecond(ReportEntry entry) {
        applyHeader(entry);
    }

    public void revertThird(ReportEntry entry) {
        applyFooter(entry);
    }

    public void discardFirst(ReportEntry entry) {
        revertTitle(entry);
    }

    public void discardSecond(ReportEntry entry) {
        revertHeader(entry);
    }

    public void discardThird(ReportEntry entry) {
        revertFooter(entry);
    }

    // The names the metadata conflict panel calls: the name is the first pair, the author the
    // second, the description the third, as the model editor's report panel takes them.

    public void overwriteName(ReportEntry entry) {
        applyFirst(entry);
    }

    public void revertName(ReportEntry entry) {
        revertFirst(entry);
    }

    public void resetName(ReportEntry entry) {
        discardFirst(entry);
    }

    public void overwriteAuthor(ReportEntry entry) {
        applySecond(entry);
    }

    public void revertAuthor(ReportEntry entry) {
        revertSecond(entry);
    }

    public void resetAuthor(ReportEntry entry) {
        discardSecond(entry);
    }

    public void overwriteDescription(ReportEntry entry) {
        applyThird(entry);
    }

    public void revertDescription(ReportEntry entry) {
        revertThird(entry);
    }

    public void resetDescription(ReportEntry entry) {
        discardThird(entry);
    }
}
