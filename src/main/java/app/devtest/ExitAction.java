/*
 * Ends the JVM at once with status 0, with no save prompt and no check for open documents.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitAction implements ActionListener {
    ExitAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e ) {
        System.exit(0);
    }

    final DevTestPanel owner;
}
