/*
 * Asks the user to confirm a force commit and to enter a comment. The layout puts a question label
 * on top, a four-row comment area in the middle and OK and Cancel buttons below. OK sets result 0
 * and Cancel sets 2; either way the dialog closes, and the caller reads getComment afterwards.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

/**
 * Asks for confirmation and a comment before a force commit.
 */
public class ForceCommitDialog extends BaseDialog2 {
    /**
     * Assigned by createCommentArea during construction; getComment depends on it.
     */
    private JTextArea commentArea;

    public ForceCommitDialog() {
        layoutComponents();
        DialogUtils.setupDialog(this, 400, 200, LanguageManager.getInstance().translate("Force Commit"));
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());
        add(createPathRow(), BorderLayout.NORTH);
        add(createCommentArea(), BorderLayout.CENTER);
        add(createButtonBar(), BorderLayout.SOUTH);

    }

    private Component createPathRow() {
        LanguageManager mgm = LanguageManager.getInstance();
        JLabel label = new JLabel(mgm.translate("Are you sure want to force commit local copy?"));

        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(label, BorderLayout.NORTH);
        // A 10-pixel vertical strut separates the question from the comment area.
        p.add(Box.createVerticalStrut(10), BorderLayout.CENTER);

        return p;
    }

    private Component createCommentArea() {
        LanguageManager mgm = LanguageManager.getInstance();
        JTextArea editor = new JTextArea();
        editor.setRows(4);
        JLabel label = new JLabel(mgm.translate("Comment"));
        // Together with setLabelFor, the label's mnemonic c moves focus into the comment editor.
        label.setDisplayedMnemonic('c');
        label.setLabelFor(editor);
        JPanel container = new JPanel();
        container.setLayout(new BorderLayout());
        container.add(label, BorderLayout.NORTH);
        // The editor is wrapped in a scroll pane, so long comments scroll within the four visible
        // rows.
        container.add(new JScrollPane(editor), BorderLayout.CENTER);

        this.commentArea = editor;
        return container;
    }


    private Component createButtonBar() {
        return DialogUtils.createOkCancelPanel(this,
                new ForceCommitOkListener(this), new ForceCommitCancelListener(this));
    }

    protected void onCancel() {
        setResult(2);
        close();
    }

    protected void onOk() {
        setResult(0);
        close();
    }

    public String getComment() {
        // Returns the raw text, which may be empty; nothing here trims or validates it.
        return commentArea.getText();
    }
}
