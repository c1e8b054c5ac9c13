/*
 * Forwards a button press to the test frame's runTest, which runs the whole conversion within the
 * action event.
 */
package app.visio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaunchListener implements ActionListener {
    final VisioTestFrame frame;

    LaunchListener(VisioTestFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        frame.runTest();
    }
}
