/*
 * Builds an embeddable panel with a read-only header (project name, checkout revision, checkout
 * time, latest server revision) over an editable comment area and a history chooser. Everything is
 * created in the constructor. enabledComponents records the parts that setReadOnly hides, so
 * switching to read-only still leaves the project name row and the comment text visible.
 * setCompareMode and setCommitLogs pass straight to setReadOnly and setComment, and getComment
 * returns whatever the area currently holds.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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

import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.preferences.AppPreferences;

/**
 * A panel that hosts the commit information - checkout revision, checkout time,
 * and comment.
 */
public class CommitInfoPanel extends JPanel {

    /**
     * Fallback pattern used when the user's date and time preferences cannot be read.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa");

    private JTextArea commentArea;

    private final String[] previousComments;
    private Component[] enabledComponents;

    public CommitInfoPanel(String projectName, Date date, int revision, String comment, String[] previousComments, int serverRevision) {
        this.previousComments = previousComments;
        
        LanguageManager lLangMgr = LanguageManager.getInstance();
        
        // create components
        setLayout(new BorderLayout());

        JLabel lblProjectName = new JLabel(lLangMgr.translate("Project name:"), JLabel.LEFT);
        JTextField tfProjectName = new JTextField(projectName);
        tfProjectName.setEditable(false);

        JLabel lblCheckoutRevision = new JLabel(lLangMgr.translate("Checkout revision:"), JLabel.LEFT);
        JTextField tfCheckoutRevision = new JTextField(String.valueOf(revision));
        tfCheckoutRevision.setEditable(false);

        // The pattern is built from the general options as the date format, a comma and a space,
        // then the time format. Any exception while building it is logged and the static pattern
        // is kept.
        DateFormat currentFormat = dateFormat;
        try {
            AppPreferences lPreferences = OptionsRegistry.getInstance().getGeneralOptions();
            String lDateFormat = lPreferences.getDateFormat() + ", " + lPreferences.getTimeFormat();
            currentFormat = new SimpleDateFormat(lDateFormat);
        } catch(Exception e) {
            Logger.error(e);
        }
        
        JLabel lblCheckoutTime = new JLabel(lLangMgr.translate("Checkout time:"), JLabel.LEFT);
        JTextField tfCheckoutTime = new JTextField(currentFormat.format(date));
        tfCheckoutTime.setEditable(false);

        JLabel lblLatestServerRevision = new JLabel(lLangMgr.translate("Latest server revision:"), JLabel.LEFT);
        JTextField tfLatestServerRevision = new JTextField(String.valueOf(serverRevision));
        // A non-positive server revision hides the label and field. They also become null entries
        // in enabledComponents, so setReadOnly(false) does not make them visible again.
        if (serverRevision <= 0) {
            lblLatestServerRevision.setVisible(false);
            tfLatestServerRevision.setVisible(false);
        }
        
        tfLatestServerRevision.setEditable(false);
        
        JLabel commentLabel = new JLabel(lLangMgr.translate("Edit the commit comment:"));

        // A non-null comment gets four visible rows and, when non-empty, the caret at its end.
        commentArea = new JTextArea(comment);
        if (comment != null) {
            int len = comment.length();
            if (len > 0) {
                commentArea.select(len, len);
            }
            commentArea.setRows(4);
        }
        commentArea.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));

        JScrollPane scpComment = new JScrollPane(commentArea);

        // create comment chooser
        JComponent chooser = CommentPanel.createCommentChooser(this.previousComments, commentArea);

        JButton btnHelp = new JButton(lLangMgr.translate("Help"));

        btnHelp.setMnemonic('h');

        // compose the panel
        JPanel layoutPanel = new JPanel();
        layoutPanel.setLayout(new BorderLayout());

        // The header grid is placed by explicit gridx and gridy, so the order of the add calls
        // below does not affect placement.
        JPanel headerPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        // ipadx widens every header component by 10 pixels over its minimum width.
        gc.ipadx = 10;
        gc.anchor = GridBagConstraints.WEST;

        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        // Column 0 holds the left labels and column 1 their fields; columns 3 and 4 hold the right
        // pair. Each field column takes weight 1.0, so both share extra width.
        gc.gridx = 0;

        gc.gridy = 0;
        headerPanel.add(lblProjectName, gc);

        gc.gridy = 1;
        headerPanel.add(lblCheckoutRevision, gc);

        gc.gridx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1.0;
        gc.gridy = 0;
        headerPanel.add(tfProjectName, gc);

        gc.gridy = 1;
        headerPanel.add(tfCheckoutRevision, gc);

        // pad 10 of space
        gc.gridx = 2;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        gc.gridy = 0;
        headerPanel.add(Box.createHorizontalStrut(10), gc);

        gc.gridy = 1;
        headerPanel.add(Box.createHorizontalStrut(10), gc);

        gc.gridx = 3;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        gc.gridy = 0;
        headerPanel.add(lblCheckoutTime, gc);

        gc.gridy = 1;
        headerPanel.add(lblLatestServerRevision, gc);

        gc.gridx = 4;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1.0;
        gc.gridy = 0;
        headerPanel.add(tfCheckoutTime, gc);

        gc.gridy = 1;
        headerPanel.add(tfLatestServerRevision, gc);

        layoutPanel.add(headerPanel, BorderLayout.NORTH);

        // The comment label sits above the scrolled area and the chooser below it; the area takes
        // the remaining height.
        JPanel contentPanel = new JPanel(new BorderLayout());

        contentPanel.add(commentLabel, BorderLayout.NORTH);
        contentPanel.add(scpComment, BorderLayout.CENTER);
        contentPanel.add(chooser, BorderLayout.SOUTH);

        layoutPanel.add(contentPanel, BorderLayout.CENTER);

        add(layoutPanel, BorderLayout.CENTER);
        
        // Entries may be null, and setReadOnly skips them; order here does not matter.
        enabledComponents = new Component[] {
                lblCheckoutRevision,
                tfCheckoutRevision,
                lblCheckoutTime,
                tfCheckoutTime,
                commentLabel,
                serverRevision > 0 ? lblLatestServerRevision : null,
                serverRevision > 0 ? tfLatestServerRevision : null,
                chooser
        };
    }

    /**
     * Returns the live text, including any history entry copied in by the chooser.
     */
    public String getComment() {
        return commentArea.getText();
    }

    private void showHelp() {
        HelpManager.open("commitTeamworkProjectDialog", SwingUtilities.getRoot(this));
    }
    
    /**
     * Read-only also hides every non-null entry in enabledComponents; passing false restores
     * editing and shows them again.
     */
    public void setReadOnly(boolean readOnly) {
        commentArea.setEditable(!readOnly);
        for (int i = 0, length = enabledComponents.length; i < length; i++) {
            if (enabledComponents[i] != null) {
                enabledComponents[i].setVisible(!readOnly);
            }
        }
    }
    
    /**
     * Replaces the whole text without changing the row count.
     */
    public void setComment(String comment) {
        commentArea.setText(comment);
    }

    /** In a comparison the panel only shows the revisions' commit logs: it is read only. */
    public void setCompareMode(boolean compare) {
        setReadOnly(compare);
    }

    /** The commit logs of the compared revisions, shown in the comment area. */
    public void setCommitLogs(String logs) {
        setComment(logs);
    }

    public void focusComment() {
        commentArea.requestFocus();
    }
}
