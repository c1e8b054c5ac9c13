/*
 * Delete dialog variant without a comment field that allows deletion only when the item's source
 * is a RevisionEntry. createShowTagBox builds a "Show Tag" check box whose listener toggles the
 * tree model's enabled state and reloads the tree.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JCheckBox;

import app.vcs.sync.RevisionEntry;

public class DeleteTaggedBranchDialog extends DeleteBranchDialog {

    public DeleteTaggedBranchDialog(app.sync2.TeamworkManager branch) {
        super(branch);
    }

    @Override
    protected boolean showsComment() {
        return false;
    }

    @Override
    protected boolean canDelete(ProjectItem branch) {
        // Assumes candidates are repository project items; only those backed by a RevisionEntry can be deleted.
        return ((app.vcs.sync.ProjectItem)branch).getSource() instanceof RevisionEntry;
    }
    
    protected Component createShowTagBox() {
        JCheckBox box = new JCheckBox("Show Tag");
        box.addActionListener(new TagCheckListener(this,box));
        return box;   
    }
    
}
