package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import app.util.Logger;

/**
 * Logs where the user chose to keep the memory dump, or that the dump was dropped.
 */
class DumpProgressListener implements ActionListener {
    final DumpMemoryPanel panel;

    DumpProgressListener(DumpMemoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = (JFileChooser) e.getSource();
        if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
            Logger.log("Memory dump kept as " + chooser.getSelectedFile());
        } else {
            Logger.log("Memory dump dropped");
        }
    }
}
