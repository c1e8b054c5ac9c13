/*
 * Builds a read-only form of label and field rows (project name, file path, checkout time,
 * revision, status) stacked vertically, and fills it from a RemoteItem plus an integer of status
 * flags. The constructor creates the rows through addComponents, and the row builders assign the
 * label and field members, so displayItem and setFieldsEnabled depend on construction having run
 * first. displayItem picks one status sentence by testing flags through hasStatusFlag in a fixed
 * order. It formats the timestamp with the date format chosen while the checkout time row is
 * built. Subclasses can override addComponents and reuse createRow to lay out their own rows.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.preferences.AppPreferences;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.teamwork2.ProjectStatus;
import app.vcs.model.RemoteItem;

/**
 * Shows the checkout information of a project: name, file path, checkout time, revision and status.
 */
public class CheckoutInfoPanel extends JPanel {

    /**
     * Labels are kept as members so addComponents can collect them for width alignment and
     * setFieldsEnabled can grey them out; each stays null until its row builder runs.
     */
    private JLabel projectNameLabel = null;
    private JLabel checkoutTimeLabel = null;
    private JLabel revisionLabel = null;
    private JLabel filePathLabel = null;

    /**
     * Non-editable fields; displayItem writes their text and setFieldsEnabled clears it on
     * disable.
     */
    private JTextField projectNameField = null;
    private JTextField checkoutTimeField = null;
    private JTextField revisionField = null;
    private JTextField filePathField = null;
    private JLabel statusLabel = null;
    private JTextField statusField = null;
    /**
     * Assigned in createCheckoutTimeRow, so it is null until that row is built; displayItem relies
     * on it being set.
     */
    private SimpleDateFormat dateFormat = null;

    /**
     * Constructs a new instance.
     */
    public CheckoutInfoPanel() {
        // Must run before any call to displayItem or setFieldsEnabled, because those dereference
        // fields that only the row builders assign.
        buildLayout();
        // Non-opaque, so the parent's background shows through; each row panel is also made
        // non-opaque for the same effect.
        setOpaque(false);
    }

    /**
     * Stacks the rows top to bottom, collects their labels, and finds the widest label by minimum
     * width.
     */
    private void buildLayout() {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // addComponents fills this list with the labels in the order their rows were added.
        List labels = new ArrayList();
        addComponents(this, labels);

        // The cast holds because the typed array passed to toArray is a JComponent array sized to
        // the list.
        JComponent[] labelArray = (JComponent[]) labels.toArray(new JComponent[labels.size()]);

        // Keeps the largest minimum width seen; for labels of minimum widths 70, 95 and 80 it ends
        // at 95, whatever the order.
        double labelSpan = 0;
        for (int i = labelArray.length - 1; i >= 0; i--) {
            labelSpan = Math.max(labelArray[i].getMinimumSize().getWidth(), labelSpan);
        }
        // Hands the labels and that widest width, truncated to an int, to a ButtonBar.
        ButtonBar bar = new ButtonBar();
        bar.setComponents(labelArray);
        bar.setLabelWidth((int) labelSpan);

    }

    /**
     * Adds the rows to the parent and their labels to the list. May be overridden by subclasses.
     * 
     * @param labels the container into which to put the labels (used for alignment purposes), must be JLabel.
     */
    protected void addComponents(JPanel parent, List labels) {
        // Rows appear top to bottom in this call order, which differs from the order of the create
        // methods below.
        parent.add(createProjectNameRow());
        parent.add(createFilePathRow());
        parent.add(createCheckoutTimeRow());
        parent.add(createRevisionRow());
        parent.add(createStatusRow());
        // The labels are added only after the create calls, because those calls are what assign
        // the label fields; adding them first would put nulls in the list.
        labels.add(projectNameLabel);
        labels.add(filePathLabel);
        labels.add(checkoutTimeLabel);
        labels.add(revisionLabel);
        labels.add(statusLabel);
    }

    /**
     * Every row follows one pattern: the maximum size caps the height at 26 so the vertical
     * BoxLayout does not stretch rows into spare space, and BorderLayout gives the 80-pixel label
     * the west edge and lets the field take the rest of the width.
     */
    private Component createStatusRow() {
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 26));
        // Two pixels of empty space above and below separate stacked rows.
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        statusLabel = new JLabel(LanguageManager.getInstance().translate("Status: "), SwingConstants.LEFT);
        statusLabel.setPreferredSize(new Dimension(80, 20));
        statusField = new JTextField();
        // Links the label to the field, so the label's mnemonic and accessible name refer to the
        // status field.
        statusLabel.setLabelFor(statusField);
        statusField.setEditable(false);

        contentPane.add(BorderLayout.WEST, statusLabel);
        contentPane.add(BorderLayout.CENTER, statusField);

        return contentPane;
    }

    /**
     * Same row pattern as the status row, holding the item's local path.
     */
    private Component createFilePathRow() {
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 26));
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        filePathLabel = new JLabel(LanguageManager.getInstance().translate("File path: "), SwingConstants.LEFT);
        filePathLabel.setPreferredSize(new Dimension(80, 20));
        filePathField = new JTextField();
        filePathField.setEditable(false);
        filePathLabel.setLabelFor(filePathField);

        contentPane.add(BorderLayout.WEST, filePathLabel);
        contentPane.add(BorderLayout.CENTER, filePathField);

        return contentPane;
    }

    /**
     * Same row pattern, showing the revision number as text.
     */
    private Component createRevisionRow() {
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 26));
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        revisionLabel = new JLabel(LanguageManager.getInstance().translate("Revision: "), SwingConstants.LEFT);
        revisionLabel.setPreferredSize(new Dimension(80, 20));
        revisionField = new JTextField();
        revisionField.setEditable(false);
        revisionLabel.setLabelFor(revisionField);

        contentPane.add(BorderLayout.WEST, revisionLabel);
        contentPane.add(BorderLayout.CENTER, revisionField);

        return contentPane;
    }

    /**
     * Same row pattern, showing the item's display name.
     */
    private Component createProjectNameRow() {
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 26));
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        projectNameLabel = new JLabel(LanguageManager.getInstance().translate("Project name: "), SwingConstants.LEFT);
        projectNameLabel.setPreferredSize(new Dimension(80, 20));
        projectNameField = new JTextField();
        projectNameField.setEditable(false);
        projectNameLabel.setLabelFor(projectNameField);

        contentPane.add(BorderLayout.WEST, projectNameLabel);
        contentPane.add(BorderLayout.CENTER, projectNameField);

        return contentPane;
    }

    /**
     * Returns a row with no elements displayed on it, just white space.
     * 
     * @return a component for the row.
     */
    private Component createEmptyRow() {
        // Unlike the data rows, the height cap is 30, and the west slot holds an empty
        // left-aligned FlowLayout panel with zero gaps, so the row only takes up space.
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 30));
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        contentPane.add(BorderLayout.WEST, leftPanel);

        return contentPane;
    }

    /**
     * Creates an input row for the given combination of label and field. The label and field are set up internally with minimum/standard dimensions
     * and the label is set up with the correct text.
     * 
     * @param label the non-null label to be labelFor the field.
     * @param field the non-null field to be labelled by the label.
     * @param labelText the key to be resolved into a string which will appear on the label.
     * @return a non-null component which lays out the label/field in a single row.
     */
    protected Component createRow(JLabel label, JTextField field, String labelText) {
        // Builds a row around a label and field the caller already created: the label text is
        // looked up through LanguageManager from the key, and the field is made read-only. This
        // lets subclass rows match the standard rows.
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 26));
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        // Replaces any existing text on the label with the translated key.
        label.setText(LanguageManager.getInstance().translate(labelText));
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setPreferredSize(new Dimension(80, 20));
        field.setEditable(false);

        label.setLabelFor(field);

        contentPane.add(BorderLayout.WEST, label);
        contentPane.add(BorderLayout.CENTER, field);

        return contentPane;

    }

    /**
     * Creates the row displaying the checkout time and sets up the date format.
     * 
     * @return the row ui
     */
    private Component createCheckoutTimeRow() {
        // Builds the checkout time row and, as a side effect, sets dateFormat, which displayItem
        // needs.
        JPanel contentPane = new JPanel();
        contentPane.setOpaque(false);
        contentPane.setMaximumSize(new Dimension(2000, 26));
        contentPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        contentPane.setLayout(new BorderLayout());

        checkoutTimeLabel = new JLabel(LanguageManager.getInstance().translate("Checkout time: "), SwingConstants.LEFT);
        checkoutTimeLabel.setPreferredSize(new Dimension(80, 20));

        checkoutTimeField = new JTextField();
        checkoutTimeField.setEditable(false);
        checkoutTimeLabel.setLabelFor(checkoutTimeField);

        contentPane.add(BorderLayout.WEST, checkoutTimeLabel);
        contentPane.add(BorderLayout.CENTER, checkoutTimeField);

        // Fallback pattern that stays in place if reading the preferences or building the pattern
        // below throws.
        dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa");

        try {
            AppPreferences generalOptions = OptionsRegistry.getInstance().getGeneralOptions();
            // Joins the preferred date and time patterns with a comma and a space, for example a
            // date pattern and a time pattern become "date, time".
            String dateFormatStr = generalOptions.getDateFormat() + ", " + generalOptions.getTimeFormat();
            // SimpleDateFormat throws IllegalArgumentException for an invalid pattern, so a bad
            // preference ends up in the catch and leaves the fallback in place.
            dateFormat = new SimpleDateFormat(dateFormatStr);
        }
        catch (Exception e) {
            // The failure is only logged; the row is still returned, with the fallback format.
            Logger.logException(e);
        }
        return contentPane;
    }

    /**
     * Display the item and its status.
     * 
     * @param item the item to display
     * @param status the status flags of the project
     */
    public void displayItem(RemoteItem item, int status) {
        // Expects a non-null item. When isDirty is true every field is filled; otherwise only the
        // name is shown and the status reads Not checked out.
        if (item.isDirty()) {
            // The timestamp is passed to Date as a millisecond value and rendered with dateFormat.
            checkoutTimeField.setText(dateFormat.format(new Date(item.getTimestamp())));
            projectNameField.setText(item.getDisplayName());
            String revString = String.valueOf(item.getRevisionNumber());
            revisionField.setText(revString);
            String urlStr = item.getLocalPath();
            filePathField.setText(urlStr);
            projectNameField.setText(item.getDisplayName());
            // The error check comes first, so when it matches, no other flag is considered.
            if (hasStatusFlag(status, -1)) {
                statusField.setText(LanguageManager.getInstance().translate("Error in checking project status"));
            }
            else {
                // When hasStatusFlag reports 16, only flag 2 decides the text, and flag 4 is
                // ignored.
                if (hasStatusFlag(status, 16)) {
                    if (!hasStatusFlag(status, 2)) {
                        statusField.setText(LanguageManager.getInstance().translate("local project not modified"));
                    }
                    else {
                        statusField.setText(LanguageManager.getInstance().translate("local project modified"));
                    }
                }
                else {
                    // Without flag 16, the two flags give four cases: for example, flag 4 reported
                    // and flag 2 not gives Up-to-date (local project not modified), while neither
                    // reported gives Has update (local project not modified).
                    boolean isUptodate = hasStatusFlag(status, 4);
                    boolean isModified = hasStatusFlag(status, 2);
                    if (!isUptodate) {
                        if (!isModified) {
                            statusField.setText(LanguageManager.getInstance().translate("Has update (local project not modified)"));
                        }
                        else {
                            statusField.setText(LanguageManager.getInstance().translate("Has update (local project modified)"));
                        }
                    }
                    else if (!isModified) {
                        statusField.setText(LanguageManager.getInstance().translate("Up-to-date (local project not modified)"));
                    }
                    else {
                        statusField.setText(LanguageManager.getInstance().translate("Up-to-date (local project modified)"));
                    }
                }
            }
        }
        else {
            // Passing null to setText on a text field empties it, so stale details from a
            // previously shown item are removed.
            checkoutTimeField.setText(null);
            projectNameField.setText(item.getDisplayName());
            revisionField.setText(null);
            filePathField.setText(null);
            statusField.setText(LanguageManager.getInstance().translate("Not checked out."));
        }
    }

    /**
     * Creates a new ProjectStatus on each call and leaves the flag test entirely to its hasFlag.
     */
    private boolean hasStatusFlag(int status, int flag) {
        ProjectStatus stat = new ProjectStatus();
        return stat.hasFlag(status, flag);
    }

    /**
     * Enable (or disable) the labels and fields in the panel.
     * 
     * @param enabled <code>true</code> to enable the fields/labels.
     */
    public void setFieldsEnabled(boolean enabled) {
        // Depends on every label and field having been built; each pair is switched together.
        checkoutTimeLabel.setEnabled(enabled);
        checkoutTimeField.setEnabled(enabled);
        projectNameLabel.setEnabled(enabled);
        projectNameField.setEnabled(enabled);
        revisionLabel.setEnabled(enabled);
        revisionField.setEnabled(enabled);
        filePathLabel.setEnabled(enabled);
        filePathField.setEnabled(enabled);
        statusLabel.setEnabled(enabled);
        statusField.setEnabled(enabled);

        // clear the text fields on disable
        if (!enabled) {
            // Disabling also wipes the text. Enabling again does not restore it, so displayItem
            // has to be called to repopulate the fields.
            checkoutTimeField.setText(null);
            projectNameField.setText(null);
            revisionField.setText(null);
            filePathField.setText(null);
            statusField.setText(null);
        }
    }
}
