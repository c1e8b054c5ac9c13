package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import app.sync2.CommitWriter;

/**
 * The maintenance menu's "Validate diff before apply" check box: sets the commit option it shows.
 */
class ValidateDiffOptionListener implements ActionListener {

    final TeamworkPanel2 owner;

    ValidateDiffOptionListener(TeamworkPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommitWriter.validateDiff = ((AbstractButton) e.getSource()).isSelected();
    }
}
