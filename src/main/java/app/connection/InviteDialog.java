/*
 * Collects invitees as name and email rows, starting with any given invitees plus one blank row.
 * The constructor passes existing user emails and initial invitees to the base dialog as an Object
 * array. applyArgs reads them back by position and creates the rows list, so it must run before
 * buildContent, whose addInviteRow calls fill that list. addInviteRow inserts fields ahead of the
 * add button in a GridBag panel. validateAndSave checks rows in order and, on success, stores the
 * invitees, sets result 0 and closes; dismissing sets result 2.
 */
package app.connection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.dialog.Dialogs;

public class InviteDialog extends BaseDialog {

    /**
     * Fixes the preferred width at 200 pixels and keeps the component's current preferred height.
     */
    static void prepareField(final Component component) {
        component.setPreferredSize(new Dimension(200, component.getPreferredSize().height));
    }

    /**
     * Rows in the order they were added; validateAndSave walks them in that order, so the first
     * bad row gets focus.
     */
    ArrayList<ServerRow> rows;
    JPanel rowsPanel;
    private JButton addButton;
    private String[] existingUsers;
    private NameValuePair[] initialInvitees;
    /**
     * Null until validateAndSave gets through every row.
     */
    private NameValuePair[] invitees;
    public InviteDialog(final String[] existingUsers, final NameValuePair[] initialInvitees) {
        super(LanguageManager.getInstance().translate("Invite Teammate"),
                LanguageManager.getInstance().translate("You can invite your teammate(s) to work on this project by providing his/her name and email address. VPository will send invitation email to your teammate(s). \nYour teammate(s) can accept and start working on your project within 10 minutes. After your teammate(s) accepted your invitation, you will receive a notification email."),
                BaseDialog.BUTTONS,
                new Object[]{existingUsers, initialInvitees});
        this.setTitle(LanguageManager.getInstance().translate("Invite Teammate"));
    }

    @Override
    protected void applyArgs(final Object[] objects) {
        super.applyArgs(objects);
        // Positions match the array built in the constructor: index 0 holds existing user emails,
        // compared against invitee emails, and index 1 holds the initial invitees.
        this.existingUsers = (String[]) objects[0];
        this.initialInvitees = (NameValuePair[]) objects[1];
        this.rows = new ArrayList<>();
    }

    public Component getExtraPanel() {
        return null;
    }

    @Override
    public Component buildContent() {
        final LanguageManager lm = LanguageManager.getInstance();
        final JLabel namelabel = new JLabel(lm.translate("Name"));
        final JLabel valuelabel = new JLabel(lm.translate("Email"));
        final JButton addbutton = new JButton("+");
        // Only the name label gets the fixed 200-pixel width; the email label is given weightx 1
        // and takes the extra width.
        InviteDialog.prepareField(namelabel);
        final JPanel labels = new JPanel();
        final GridBagLayout grid1 = new GridBagLayout();
        labels.setLayout(grid1);
        final GridBagConstraints con1 = new GridBagConstraints();
        con1.insets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, Spacing.RIGHT_GAP);
        con1.anchor = GridBagConstraints.WEST;
        grid1.setConstraints(namelabel, con1);
        con1.weightx = 1;
        grid1.setConstraints(valuelabel, con1);
        labels.add(namelabel);
        labels.add(valuelabel);
        final JPanel fields = new JPanel();
        final Component glue = Box.createGlue();
        final GridBagLayout grid6 = new GridBagLayout();
        fields.setLayout(grid6);
        final GridBagConstraints con6 = new GridBagConstraints();
        con6.insets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, 0);
        con6.anchor = GridBagConstraints.WEST;
        con6.gridwidth = GridBagConstraints.REMAINDER;
        con6.fill = GridBagConstraints.HORIZONTAL;
        // The add button ends its grid row. The glue after it takes all extra vertical space
        // (weighty 1), which packs the rows at the top. setConstraints copies the constraints, so
        // later changes do not affect earlier components.
        grid6.setConstraints(addbutton, con6);
        con6.weighty = 1;
        grid6.setConstraints(glue, con6);
        fields.add(addbutton);
        fields.add(glue);
        // Kept so addInviteRow can find the add button's index and insert new fields before it.
        this.rowsPanel = fields;
        this.addButton = addbutton;

        final JScrollPane scroller = new JScrollPane(fields);
        scroller.setBorder(BorderFactory.createEmptyBorder());
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(labels, BorderLayout.NORTH);
        panel.add(scroller, BorderLayout.CENTER);
        // Each initial invitee gets a prefilled row. One blank row is added last, and focus is
        // requested for it later on the event thread.
        if (this.initialInvitees != null) {
            for (final NameValuePair invitee : this.initialInvitees) {
                final ServerRow row = this.addInviteRow();
                row.nameField.setText(invitee.name);
                row.valueField.setText(invitee.value);
            }
        }
        final ServerRow row = this.addInviteRow();
        SwingUtilities.invokeLater(new FocusRequestTask(this,row));
        addbutton.addActionListener(new ScrollToFieldListener(this));
        return panel;
    }

    synchronized final ServerRow addInviteRow() {
        int loc = -1;
        final Component[] src = this.rowsPanel.getComponents();
        // Searches from the end for the add button. If it is absent, new components go at the end
        // of the panel.
        for (int i = src.length - 1; i >= 0; i--) {
            if (this.addButton != src[i])
                continue;
            loc = i;
            break;
        }
        if (loc == -1) {
            loc = src.length;
        }
        final ServerRow added = new ServerRow(this);
        final GridBagConstraints con = new GridBagConstraints();
        final Insets nameInsets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, Spacing.RIGHT_GAP);
        final Insets valueInsets = new Insets(LayoutConstants.VERTICAL_GAP, 0, LayoutConstants.VERTICAL_GAP, 0);
        con.anchor = GridBagConstraints.WEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        // When a row already exists, that previous row's remove button is inserted first with
        // REMAINDER, ending its line. The newest row therefore has no remove button; e.g. two rows
        // give name1, email1, remove1, name2, email2, then the add button.
        if (this.rows.size() > 0) {
            con.insets = valueInsets;
            con.gridwidth = GridBagConstraints.REMAINDER;
            this.rowsPanel.add(this.rows.get(this.rows.size() - 1).removeButton, con, loc++);
            // Width is reset to one cell so the new name and email fields share a line.
            con.gridwidth = 1;
        }

        con.insets = nameInsets;
        con.ipady = LayoutConstants.ROW_PADDING;
        this.rowsPanel.add(added.nameField, con, loc++);
        // weightx is raised only after the name field is added, so only the email field stretches.
        con.weightx = 1;
        this.rowsPanel.add(added.valueField, con, loc++);
        this.rows.add(added);
        // rowsPanel must already have a parent, which is why buildContent wraps it in the scroll
        // pane before adding any rows.
        this.rowsPanel.getParent().validate();
        return added;
    }

    @Override
    protected void validateAndSave() {
        super.validateAndSave();
        final Collection<NameValuePair> ns = new ArrayList<>();
        // Emails of existing users; an invitee email found here is rejected.
        final Collection<String> used = new HashSet<>();
        for (final String name : this.existingUsers) {
            used.add(name);
        }

        // Emails accepted so far in this pass, used to reject repeats within the dialog.
        final Collection<String> inviteUser = new HashSet<>();
        for (final ServerRow row : this.rows) {
            String name = row.nameField.getText();
            name = name.trim();
            String email = row.valueField.getText();
            email = email.trim();
            // Rows that are blank after trimming are skipped, so spare empty rows do not block
            // saving.
            if (name.length() == 0 && email.length() == 0) {
                continue;
            }
            // The first failing row stops validation. Focus moves to the bad field and an error
            // dialog is shown, while the dialog stays open and invitees keeps its value.
            if (name.length() == 0) {
                final LanguageManager lm = LanguageManager.getInstance();
                final String msg = lm.translate("Please enter the name.");
                row.nameField.requestFocus();
                Dialogs.showMessage(SwingUtilities.getRoot(this), msg, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (email.length() == 0) {
                final LanguageManager lm = LanguageManager.getInstance();
                final String msg = lm.translate("Please enter the email.");
                row.valueField.requestFocus();
                Dialogs.showMessage(SwingUtilities.getRoot(this), msg, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Matching is exact after trimming, so emails that differ only in letter case, such as
            // A@x and a@x, both pass.
            if (used.contains(email)) {
                final LanguageManager lm = LanguageManager.getInstance();
                final String msg = lm.translate("Duplicated email with existing teamwork user.");
                row.valueField.requestFocus();
                Dialogs.showMessage(SwingUtilities.getRoot(this), msg, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (inviteUser.contains(email)) {
                final LanguageManager lm = LanguageManager.getInstance();
                final String msg = lm.translate("Duplicated email with another invitee.");
                row.valueField.requestFocus();
                Dialogs.showMessage(SwingUtilities.getRoot(this), msg, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            ns.add(new NameValuePair(name, email));
            inviteUser.add(email);
        }

        // If every row is blank, invitees becomes an empty array rather than null, and the dialog
        // still closes with result 0.
        this.invitees = ns.toArray(new NameValuePair[ns.size()]);
        this.setResult(0);
        this.close();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Result 2 marks dismissal; invitees is left as it was.
        this.setResult(2);
        this.close();
    }

    public NameValuePair[] getInvitees() {
        return this.invitees;
    }
}
