/*
 * Runs when the split button's type-ahead timer fires. It stops the repeating timer so it fires
 * once, clears the typed prefix and resets the last match index to 0.
 */
package app.menu.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeAheadResetListener implements ActionListener {

    final SplitMenuButton owner;

    TypeAheadResetListener(SplitMenuButton splitMenuButton) {
        owner = splitMenuButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.resetTimer.stop();
        owner.typedPrefix = null;
        owner.lastMatchIndex = 0;
    }
}
