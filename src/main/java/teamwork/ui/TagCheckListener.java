/*
 * Passes the Show Tag check box state to the tagged-branch delete dialog: checking enables the
 * tree model, unchecking disables it, and the tree reloads either way.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class TagCheckListener implements ActionListener {

    final JCheckBox checkBox;

    final DeleteTaggedBranchDialog owner;

    TagCheckListener(DeleteTaggedBranchDialog owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
    	owner.setOptionsEnabled(checkBox.isSelected());
    }

}
