/*
 * Duplicates one model element within the current project's model root. When ModelCopier already
 * finds duplicates of it, the user is first warned and may cancel. A null result from duplicate
 * shows an error dialog; otherwise commitDuplicates receives the same Hashtable that duplicate was
 * given.
 */
package app.tree.menu;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.project.Project2;
import app.model.ModelElement3;
import app.duplication.ModelCopier;

final class DuplicateAction implements ActionListener {

    DuplicateAction(ModelElement3 node, Project2 element, JTree tree) {
        this.node = node;
        this.element = element;
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ModelElement3[] duplicatedElements = ModelCopier.findDuplicates(
            this.node,
            this.element.getModelRoot());
        // A null or empty result from findDuplicates skips the warning and goes straight to
        // duplication.
        if ((duplicatedElements != null) && (duplicatedElements.length > 0)) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(new JLabel(LanguageManager.getInstance().translate("The following model elements are already duplicated. Are you sure you want to duplicate another set?")), BorderLayout.NORTH);
            // Each nickname is followed by a newline, so duplicates named "A" and "B" give
            // "A\nB\n". The text area is read-only, three rows by forty columns, and scrolls when
            // the list is longer.
            StringBuffer nicknames = new StringBuffer();
            for (int idx = 0; idx < duplicatedElements.length; idx++) {
                nicknames.append(duplicatedElements[idx].getNickname())
                    .append("\n");
            }
            JTextArea textArea = new JTextArea(nicknames.toString(), 3, 40);
            textArea.setEditable(false);
            panel.add(new JScrollPane(textArea));
            int option = Dialogs.showConfirmDialog(
                SwingUtilities.getRoot(this.tree),
                panel,
                LanguageManager.getInstance().translate("Duplicate"),
                JOptionPane.YES_NO_OPTION
            );
            // Only Yes proceeds; any other result, including closing the dialog, cancels
            // duplication.
            if (option != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // The same table goes to duplicate and then to commitDuplicates. The commit step runs only
        // when duplicate returned a non-null element, so commitDuplicates is never called after a
        // failed duplication.
        Hashtable rolls = new Hashtable();
        ModelElement3 elements = ModelCopier.duplicate(this.node, this.element.getModelRoot(), rolls);
        if (elements == null) {
            Dialogs.showMessageDialog(SwingUtilities.getRoot(this.tree), LanguageManager.getInstance().translate("Failed to duplicate model element"), LanguageManager.getInstance().translate("Duplicate to Current Project"), JOptionPane.ERROR_MESSAGE);
        } else {
            ModelCopier.commitDuplicates(rolls);
        }
    }

    final ModelElement3 node;
    final Project2 element;
    final JTree tree;

}
