package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import app.sync2.CommitWriter;

/**
 * The maintenance menu's "Patch composite model's subdiagram" check box: sets the commit option it shows.
 */
class PatchCompositeOptionListener implements ActionListener {

    final TeamworkPanel2 owner;

    PatchCompositeOptionListener(TeamworkPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommitWriter.patchCompositeSubdiagrams = ((AbstractButton) e.getSource()).isSelected();
    }
}
