/*
 * Action listener that opens an OptionDialog file dialog over the given frame, using fixed title,
 * message, path and three labels, and prints the result.
 */
package app.format.panel;

import app.dropdown.OptionDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class ExportActionListener implements ActionListener {
    final JFrame frame;

    ExportActionListener(JFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        System.out.println("result  before");
        // The byte result from OptionDialog is only printed, never acted on.
        byte result = OptionDialog.showOpenFileDialog(frame, "Open Export File",
                "Diagram \"State Machine Diagram 1\" is exported to", "C:\\",
                "Do you want to open exported image file?", false,
                new String[]
                        { "General", "Project", "Open exported image file" }, true);
        System.out.println("result  " + result);
    }
}
