package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Shows the frame of test buttons.
 */
class ShowFrameAction implements ActionListener {
    ShowFrameAction(DevTestPanel owner, JFrame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.setVisible(true);
    }

    final DevTestPanel owner;
    final JFrame frame;
}
