/*
 * Delete dialog without a comment panel that accepts only entries wrapping a RevisionItem.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JCheckBox;

import app.checkin.serial.RevisionItem;
import teamwork.update.ProjectContext;
import app.net.session.ProjectEntry;
import app.vcs.model.RemoteItem;

/**
 * Removes a revision item.
 */
public class ShowTagDeleteDialog extends AbstractDeleteBranchDialog {
    public ShowTagDeleteDialog(ProjectContext branch) {
        super(branch);
    }

    @Override
    protected boolean showsComment() {
        return false;
    }

    @Override
    protected boolean canDelete(RemoteItem item) {
        ProjectEntry bi = (ProjectEntry) item;
        // Each item is cast to ProjectEntry; OK stays disabled unless the wrapped item is a
        // RevisionItem.
        return bi.getItem() instanceof RevisionItem;
    }

    /**
     * Creates a check box that toggles showing tags.
     *
     * @return a control.
     */
    protected Component createShowTagBox() {
        JCheckBox box = new JCheckBox("Show Tag");
        // Toggling the box includes or excludes hidden items in the tree through
        // setControlsEnabled.
        box.addActionListener(new ShowTagToggleListener(this, box));

        return box;
    }
}
