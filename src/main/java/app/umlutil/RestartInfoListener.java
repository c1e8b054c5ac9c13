/*
 * Help-button handler in the memory dialog: shows an information message over that dialog
 * explaining that IntelliJ IDEA must be restarted by hand after the named vmoptions file is
 * edited. The message is parented to the dialog and leaves it open, so the user comes back to the
 * same choice afterwards.
 */
package app.umlutil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class RestartInfoListener implements ActionListener {

    final JDialog dialog;

    final String optionName;

    RestartInfoListener(JDialog dialog, String optionName) {
        this.dialog = dialog;
        this.optionName = optionName;
    }

    public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(dialog, "We are sorry that UmlSuite cannot help to restart IntelliJ IDEA because once restarting IntelliJ IDEA by its API, \n" +
                                              "the 'new' instance will not be able to read the " + optionName + " again." + "\n" +
                                              "In others words, the 'new' -Xmx will have no difference with the current instance." +
                                              "\n" +
                                              "Therefore, after modifying the " + optionName + ", please restart IntelliJ IDEA by yourself.",
                                      "Memory Requirement", JOptionPane.INFORMATION_MESSAGE);
    }
}
