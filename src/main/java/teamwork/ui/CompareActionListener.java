package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the compare card of its CompareCardPanel when the action fires.
 */
class CompareActionListener implements ActionListener {
    final CompareCardPanel owner;

    CompareActionListener(CompareCardPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.showCompare();
    }
}
