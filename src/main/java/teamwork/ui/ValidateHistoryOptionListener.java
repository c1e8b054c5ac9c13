package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import app.sync2.CommitWriter;

/**
 * The maintenance menu's "Validate History when merge" check box: sets the commit option it shows.
 */
class ValidateHistoryOptionListener implements ActionListener {

    final TeamworkPanel2 owner;

    ValidateHistoryOptionListener(TeamworkPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommitWriter.validateHistory = ((AbstractButton) e.getSource()).isSelected();
    }
}
