/*
 * Builds and runs a commit dialog that shows the project name, checkout revision, checkout time
 * and current time read-only above an editable comment area with a history chooser. The
 * constructor assembles the components once. show then places them in a window, calls showDialog,
 * and returns the flag that onOk or onCancel set through the button listeners. getComment reads
 * the text area afterward.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;

public class CommitDialog {
    /**
     * Shared by every instance; it formats both the checkout time passed in and the current time
     * taken when the dialog is built.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa");

    private final Component owner;
    private BaseDialog2 dialog;
    JTextArea commentArea;
    /**
     * Set true only by onOk, and reset to false by show and onCancel.
     */
    private boolean confirmed;
    private JButton okButton;
    private JButton cancelButton;
    private final String[] previousComments;
    
    public CommitDialog(Component owner, String projectName, Date date, int revision,
            String comment, String[] previousComments) {
        this.owner = owner;
        this.previousComments = previousComments;

        LanguageManager lLangMgr = LanguageManager.getInstance();
        
        dialog = new BaseDialog2();
        dialog.setLayout(new BorderLayout());
        
        // components
        JPanel panel = new JPanel(new BorderLayout());
        dialog.add(panel);
        
        JLabel lblProjectName = new JLabel(lLangMgr.translate("Project name:"), JLabel.LEFT);
        JTextField tfProjectName = new JTextField(projectName);
        tfProjectName.setEditable(false);
        
        JLabel lblCheckoutRevision = new JLabel(lLangMgr.translate("Checkout revision:"), JLabel.LEFT);
        JTextField tfCheckoutRevision = new JTextField(String.valueOf(revision));
        tfCheckoutRevision.setEditable(false);

        JLabel lblCheckoutTime = new JLabel(lLangMgr.translate("Checkout time:"), JLabel.LEFT);
        JTextField tfCheckoutTime = new JTextField(dateFormat.format(date));
        tfCheckoutTime.setEditable(false);
        
        JLabel lblCurrentTime = new JLabel(lLangMgr.translate("Current time:"), JLabel.LEFT);
        // Captured once at construction, so it shows when the dialog was built rather than when
        // show is called.
        JTextField tfCurrentTime = new JTextField(dateFormat.format(Calendar.getInstance().getTime()));
        tfCurrentTime.setEditable(false);
        
        JLabel commentLabel = new JLabel(lLangMgr.translate("Comment:"));

        // The caret moves to the end of a non-empty initial comment so typing appends to it; a
        // null comment leaves the area empty.
        commentArea = new JTextArea(comment);
        if (comment != null) {
            int len = comment.length();
            if (len > 0) {
                commentArea.select(len, len);
            }
        }
        commentArea.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));

        JScrollPane scpComment = new JScrollPane(commentArea);
        
        // create comment chooser
        JComponent chooser = CommentPanel.createCommentChooser(this.previousComments, commentArea);
        
        JButton btnOk = new JButton(lLangMgr.translate("OK"));
        JButton btnCancel = new JButton(lLangMgr.translate("Cancel"));
        JButton btnHelp = new JButton(lLangMgr.translate("Help"));
        
        btnOk.setMnemonic('o');
        btnCancel.setMnemonic('c');
        btnHelp.setMnemonic('h');
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 0, 2));
        buttonPanel.add(btnOk);
        buttonPanel.add(btnCancel);
        buttonPanel.add(btnHelp);
        
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.addButton(btnOk);
        buttonBar.addButton(btnCancel);
        buttonBar.addButton(btnHelp);
        buttonBar.setButtonWidth(75);
       
        // compose the panels
        JPanel formPanel = new JPanel();

        // Constraints are registered before the components are added; GridBagLayout stores a copy,
        // so later changes to gc affect only later registrations.
        GridBagLayout gbl = new GridBagLayout();

        GridBagConstraints gc = new GridBagConstraints();
        gc.insets.top = 3;
        gc.insets.right = 3;
        
        // Labels keep the default single-cell width and sit at the left of their cells.
        gc.anchor = GridBagConstraints.WEST;
        gbl.addLayoutComponent(lblProjectName, gc);
        gbl.addLayoutComponent(lblCheckoutRevision, gc);
        gbl.addLayoutComponent(lblCheckoutTime, gc);
        gbl.addLayoutComponent(lblCurrentTime, gc);
        
        // REMAINDER ends the row, so each field follows its label on the same row, and the comment
        // label, chooser and scroll pane each take a full row.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 1.0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gbl.addLayoutComponent(tfProjectName, gc);
        gbl.addLayoutComponent(tfCheckoutRevision, gc);
        gbl.addLayoutComponent(tfCheckoutTime, gc);
        gbl.addLayoutComponent(tfCurrentTime, gc);
        
        gbl.addLayoutComponent(commentLabel, gc);
        gbl.addLayoutComponent(chooser, gc);
        
        // The very large vertical weight gives the comment scroll pane nearly all extra height
        // when the dialog grows.
        gc.weighty = 10000.0;
        gc.fill = GridBagConstraints.BOTH;
        gbl.addLayoutComponent(scpComment, gc);
       
        formPanel.setLayout(gbl);
        
        formPanel.add(lblProjectName);
        formPanel.add(tfProjectName);
        
        formPanel.add(lblCheckoutRevision);
        formPanel.add(tfCheckoutRevision);
        
        formPanel.add(lblCheckoutTime);
        formPanel.add(tfCheckoutTime);
        
        formPanel.add(lblCurrentTime);
        formPanel.add(tfCurrentTime);
        
        formPanel.add(commentLabel);
        
        // With relative grid positions the cells follow the order of add, so the scroll pane is
        // placed above the chooser even though its constraints were registered after.
        formPanel.add(scpComment);
        formPanel.add(chooser);
        
        // The strut has no registered constraints and takes the default ones.
        formPanel.add(Box.createVerticalStrut(2));
        
        panel.add(formPanel);
        
        panel.add(buttonPanel, BorderLayout.SOUTH);
        
        // add action listeners
        btnOk.addActionListener(new DialogOkListener(this));
        btnCancel.addActionListener(new DialogCancelListener(this));
        btnHelp.addActionListener(new DialogHelpListener(this));

        commentArea.addKeyListener(new DialogKeyListener(this));

        this.okButton = btnOk;
        this.cancelButton = btnCancel;
    }
    
    public boolean show() {
        // Reset first, so a dialog closed without pressing OK reports false.
        confirmed = false;
        
        DialogWindow window = DialogWindow.create(owner, true, 4);
        window.setContent(dialog);
        
        dialog.setDialogTitle(LanguageManager.getInstance().translate("Commit Project"));
        dialog.setDialogSize(400, 300);
        window.setDefaultButton(okButton);
        window.setCancelButton(cancelButton);
        
        // Queued to run on the event thread after the current event is handled.
        SwingUtilities.invokeLater(new FocusRequestTask(this));
        
        window.showDialog();

        return confirmed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
    
    public String getComment() {
        return commentArea.getText();
    }
    
    /**
     * Called by DialogOkListener; the flag is set before the dialog is hidden.
     */
    final void onOk() {
        confirmed = true;
        dialog.hideDialog();
    }
    
    /**
     * Reached from DialogCancelListener; clearing the flag makes show return false.
     */
    final void onCancel() {
        confirmed = false;
        dialog.hideDialog();
    }

    final void onHelp() {
        HelpManager.open("commitTeamworkProjectDialog", dialog);
    }
}
