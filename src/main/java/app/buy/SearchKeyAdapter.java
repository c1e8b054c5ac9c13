/*
 * Pressing Enter while a completion is selected asks the history panel, on a later event, to
 * highlight that element. selectedId is read at key-press time.
 */
package app.buy;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class SearchKeyAdapter extends KeyAdapter {

    final SearchPanel owner;
    final TeamworkHistoryPanel handler;

    SearchKeyAdapter(final SearchPanel panel, final TeamworkHistoryPanel teamworkHistoryPanel) {
        super();
        this.owner = panel;
        this.handler = teamworkHistoryPanel;
    }

    public void keyPressed(final KeyEvent keyEvent) {
        final String item = owner.selectedId;
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && item != null) {
            SwingUtilities.invokeLater(new SubmitCompletionRunnable(this, item));
        }
    }
}
