package app.mitatec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Show the help message to tell user the recommended steps to restart NetBeans
 * to apply the new setting of -J-Xmx.
 */
final class RestartHelpListener implements ActionListener {
    
    final JDialog dialog;
    
    /**
     * The dialog is kept as the parent, so the help message appears on top of the modal dialog.
     */
    RestartHelpListener(JDialog dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent evt) {
        JOptionPane.showMessageDialog(
                dialog,
                "We are sorry that DiagramWorks cannot help to restart NetBeans because once restarting NetBeans by its API, \n"+
                "the 'new' instance will not be able to read the etc/netbeans.conf again.\n"+
                "In other words, the 'new' -Xmx will have no difference with the current instance.\n"+
                "Therefore, after modifying the etc/netbeans.conf, please restart NetBeans by yourself.",
                "Memory Requirement",
                JOptionPane.INFORMATION_MESSAGE);
    }
    
}
