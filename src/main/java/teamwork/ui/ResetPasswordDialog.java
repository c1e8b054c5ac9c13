/*
 * Dialog that changes the logged-in user's password. It reads the current session from the
 * manager's repository connection, asks for the old, new and confirmation passwords, checks them
 * locally, and passes the old and new ones to the manager's authenticate call. The result decides
 * whether the dialog closes or stays open with a red status message. showDialog opens the window
 * only when a session was found, and the dialog closes with code 0 on success and 2 on cancel.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import app.dialog.BaseDialog2;
import app.sync2.TeamworkConnection;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.ServerSessionInfo;
import app.vcs.sync.RepositoryConnection;
import app.model8.BaseItem;
import app.dialog.Dialogs;
import app.util.UiScale;

/**
 * Reset Password dialog.
 */
public class ResetPasswordDialog extends BaseDialog2
{
    private final TeamworkManager manager;
    private JPasswordField newPasswordField = null;
    private JPasswordField confirmPasswordField = null;
    private JLabel messageLabel = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    protected ServerSessionInfo session = null;
    private String userName = null;

    /**
     * Needs a live repository session: the cast fails for other repository types, and without a
     * session no user name is recorded and showDialog shows nothing.
     */
    public ResetPasswordDialog(TeamworkManager manager)
    {
        this.manager = manager;

        TeamworkConnection rp = this.manager.getConnection();
        RepositoryConnection rcon = (RepositoryConnection) rp.getRepository();
        session = getAppContext().getSessionInfo(rcon);
        userName = session != null ? session.getUserName() : null;

        // initialize must run first because it builds fieldsPanel, which the next line needs. The
        // old-password row goes in at index 0 so that it sits above the new and confirm rows.
        initialize();

        fieldsPanel.add(createOldPasswordRow(), 0);
        // The extra row raises the panel height from 60 to 90 scaled units, and this call raises
        // the dialog height set in initialize from 180 to 210.
        fieldsPanel.setPreferredSize(UiScale.getInstance().scale(new Dimension(10,90)));
        setDialogSize(400, 210);
    }

    /**
     * Casts the manager's handler, so a handler of any other type throws ClassCastException.
     */
    private AppContext getAppContext()
    { return (AppContext) manager.getHandler(); }

    private void initialize()
    {
        setContentInset(4);
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, createCenterPanel());
        add(BorderLayout.SOUTH, createButtonPanel());
        setResizable(true);
        setDialogSize(400, 180);
        setTitle("Reset Member Password");
    }

    /**
     * Colour distinguishes the kind of message; every call made inside this class passes red.
     */
    protected void showStatus(String info, Color clr)
    {
        messageLabel.setForeground(clr);
        messageLabel.setText(info);
        messageLabel.setVisible(true);
    }

    private Component createMessageLabel()
    {
        // The label starts empty and hidden and becomes visible with the first status message;
        // nothing in this class hides it again.
        messageLabel = new JLabel((String) null, SwingConstants.LEFT);
        messageLabel.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEtchedBorder(),
                        UiScale.getInstance().createEmptyBorder(0, 4, 0, 0)));
        messageLabel.setPreferredSize(UiScale.getInstance().scale(
                        new Dimension(10, 30)));
        messageLabel.setVisible(false);
        return messageLabel;
    }
    /**
     * Protected, and filled by createFieldsPanel during initialize; it is null before then.
     */
    protected JPanel fieldsPanel = null;
    private Component createFieldsPanel()
    {
        fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.Y_AXIS));
        fieldsPanel.add(createNewPasswordRow());
        fieldsPanel.add(createConfirmPasswordRow());
        fieldsPanel.setPreferredSize(UiScale.getInstance().scale(
                        new Dimension(10, 60)));
        return fieldsPanel;
    }

    private Component createConfirmPasswordRow()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // The maximum height of 26 stops each row from stretching in the vertical BoxLayout while
        // still letting it grow wide; the other two rows use the same cap.
        panel.setMaximumSize(UiScale.getInstance().scale(
                        new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createEmptyBorder(2, 0, 2, 0));
        JLabel label = new JLabel("Confirm password: ", SwingConstants.LEFT);
        label.setDisplayedMnemonic('f');
        label.setPreferredSize(UiScale.getInstance().scale(
                        new Dimension(120, 10)));
        confirmPasswordField = new JPasswordField();
        label.setLabelFor(confirmPasswordField);
        panel.add(BorderLayout.WEST, label);
        panel.add(BorderLayout.CENTER, confirmPasswordField);

        return panel;
    }

    private Component createNewPasswordRow()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setMaximumSize(UiScale.getInstance().scale(
                        new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createEmptyBorder(2, 0, 2, 0));
        JLabel label = new JLabel("New password: ", SwingConstants.LEFT);
        label.setDisplayedMnemonic('n');
        label.setPreferredSize(UiScale.getInstance().scale(
                        new Dimension(120, 10)));
        newPasswordField = new JPasswordField();
        label.setLabelFor(newPasswordField);
        panel.add(BorderLayout.WEST, label);
        panel.add(BorderLayout.CENTER, newPasswordField);

        return panel;
    }

    private Component createCenterPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(UiScale.getInstance().createEmptyBorder(6, 6, 0, 6));
        panel.add(BorderLayout.NORTH, createFieldsPanel());
        panel.add(BorderLayout.SOUTH, createMessageLabel());
        return panel;
    }

    private Component createButtonPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        okButton = new JButton("OK");
        okButton.setMnemonic('o');
        okButton.addActionListener(new OkButtonListener(this));
        cancelButton = new JButton("Cancel");
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(new CancelButtonListener(this));
        styleOk(okButton);
        setCancelButton(cancelButton);
        panel.add(okButton);
        panel.add(cancelButton);
        // The negative bottom inset pulls the buttons 6 units closer to the dialog's bottom edge.
        panel.setBorder(UiScale.getInstance().createEmptyBorder(0, 0, -6, 0));
        return panel;
    }

    public String getNewPassword()
    {
        return new String(newPasswordField.getPassword());
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * then new and confirm differing. Each failure shows a red message and moves focus to the
     * field at fault, and only a full pass reaches the server.
     */
    protected void submit()
    {
        String oldPass = new String(oldPasswordField.getPassword());
        if (oldPass.length() == 0)
        {
            showStatus("Please enter old password.", Color.RED);
            oldPasswordField.selectAll();
            oldPasswordField.requestFocus();
            return;
        }

        String pass = new String(newPasswordField.getPassword());
        if (pass.length() == 0)
        {
            showStatus("Please specify password.", Color.RED);
            newPasswordField.requestFocus();
            return;
        }
        String confirmPass = new String(confirmPasswordField.getPassword());
        // Exact comparison, so an empty confirmation always fails here, because the new password
        // has already been required to be non-empty.
        if (!pass.equals(confirmPass))
        {
            showStatus("Confirm password not match.", Color.RED);
            confirmPasswordField.requestFocus();
            confirmPasswordField.selectAll();
            return;
        }

        resetPassword();
    }

    private void resetPassword()
    {
        // Sends the old and new passwords to the manager. The success message appears only after
        // handleResult has already closed and disposed the dialog.
        BaseItem response = manager.authenticate(getOldPassword(), new String(newPasswordField.getPassword()));
        if (handleResult(response))
            Dialogs.showMessage(this, "Password has been reset. Please login again.");
    }

    /**
     * An enabled response closes the dialog with code 0 and returns true. A disabled one keeps the
     * dialog open and shows the server's message or a default text. A null response returns false
     * and changes nothing on screen.
     */
    protected boolean handleResult(BaseItem response)
    {
        if (response != null)
        {
            if (response.isEnabled())
            {
                closeDialog(0);
                disposeDialog();
                return true;
            }
            else
            {
                String msg = response.getLabel();
                if (msg != null && msg.trim().length() > 0)
                    showStatus(msg, Color.RED);
                else
                    showStatus("Failed to reset member password.", Color.RED);
            }
        }
        if (response != null && !response.isEnabled())
        {
            // This exact server message sends the user back to the old-password field with its
            // text selected.
            if ("Old password not match.".equals(response.getLabel()))
            {
                oldPasswordField.selectAll();
                oldPasswordField.requestFocus();
            }
        }
        return false;
    }

    /**
     * User click Cancel.
     */
    final void cancel()
    {
        // Code 2 is also what showDialog returns when no session exists, so callers get the same
        // result in both cases.
        closeDialog(2);
        disposeDialog();
    }

    public ServerSessionInfo getSession()
    {
        return session;
    }

    /**
     * Like getNewPassword, this builds a new String from the field's characters on each call.
     */
    protected String getOldPassword()
    {
        return new String(oldPasswordField.getPassword());
    }

    private Component createOldPasswordRow()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setMaximumSize(UiScale.getInstance().scale(
                        new Dimension(2000, 26)));
        panel.setBorder(UiScale.getInstance().createEmptyBorder(2, 0, 2, 0));
        JLabel label = new JLabel("Old password: ", SwingConstants.LEFT);
        label.setDisplayedMnemonic('d');
        label.setPreferredSize(UiScale.getInstance().scale(
                        new Dimension(120, 10)));
        oldPasswordField = new JPasswordField();
        label.setLabelFor(oldPasswordField);
        panel.add(BorderLayout.WEST, label);
        panel.add(BorderLayout.CENTER, oldPasswordField);

        return panel;
    }

    /**
     * Assigned by createOldPasswordRow, which the constructor calls after initialize; submit and
     * getOldPassword rely on it being set.
     */
    private JPasswordField oldPasswordField = null;

    /**
     * Without a session, 2 is returned at once; otherwise the result of SwingUtil.showDialog is
     * passed back.
     */
    public int showDialog(Component parent)
    {
        if (session != null)
            return SwingUtil.showDialog(parent, this);
        return 2;
    }
}
