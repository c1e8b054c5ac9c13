/*
 * Builds and shows a dialog for naming a remote folder, entering a comment and seeing the
 * resulting URL, with a TextConverter supplying both the URL text and the final check. show wraps
 * a new instance in a BaseDialog2 and hands its OK and Cancel buttons to a DialogWindow before
 * opening it. The URL field is read-only and starts with the converter's output for an empty name.
 * A TextSyncListener on the name field's document receives the converter and both fields. OK
 * passes the name and comment to combine and closes only on a null result; Cancel closes at once.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * A create remote folder dialog.
 */
public class CreateRemoteFolderDialog
{
    /**
     * Shows the create remote folder dialog.
     *
     * @param owner The parent component.
     * @param validator The model of the folder to create.
     */
    public static void show(Component owner, TextConverter validator)
    {
        DialogWindow window = DialogWindow.create(owner, true, 4);

        BaseDialog2 parent = new BaseDialog2();
        CreateRemoteFolderDialog dialog =
            new CreateRemoteFolderDialog(validator, parent);

        parent.setLayout(new java.awt.BorderLayout());
        parent.add(dialog.panel);

        window.setOkButton(dialog.getOkButton());
        window.setCancelButton(dialog.getCancelButton());
        window.setContent(parent);
        window.prepare();

        window.showDialog();
    }

    /**
     * Root panel, which is also the parent of the error box in onOk.
     */
    private final Component panel;

    private final javax.swing.JTextField nameField;
    private final javax.swing.JTextArea commentArea;

    private final javax.swing.JButton okButton;
    private final javax.swing.JButton cancelButton;

    /**
     * Converter used for the initial URL text and, through combine, for the final check in onOk.
     */
    private final TextConverter model;
    private final BaseDialog2 dialog;

    private CreateRemoteFolderDialog(TextConverter model, BaseDialog2 dialog)
    {
        final app.i18n.LanguageManager mgr = app.i18n.LanguageManager.getInstance();

        dialog.setDialogTitle(mgr.translate("Create Remote Folder"));

        this.model = model;
        this.dialog = dialog;

        JLabel nameLabel = new JLabel(mgr.translate("Name:"));
        JLabel commentLabel = new JLabel(mgr.translate("Comment:"));
        JLabel urlLabel = new JLabel(mgr.translate("URL:"));

        JTextField name = new JTextField();
        nameField = name;

        JTextArea comment = new JTextArea();
        commentArea = comment;

        JScrollPane commentPanel = new JScrollPane(comment);

        // The URL field starts with convert applied to an empty name, so it shows text before
        // anything is typed.
        JTextField resultPath = new JTextField(model.convert(""));
        resultPath.setEditable(false);

        JPanel inputPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        inputPanel.setLayout(gridBag);

        // setConstraints stores a copy, so later changes to this shared object don't affect
        // components already set.
        constraints.insets.left = 1;
        constraints.insets.right = 1;
        constraints.insets.bottom = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;

        // Labels take one cell each, and the fields set next with REMAINDER end their rows, which
        // gives name, comment and URL rows in add order.
        gridBag.setConstraints(nameLabel, constraints);
        gridBag.setConstraints(commentLabel, constraints);
        gridBag.setConstraints(urlLabel, constraints);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;

        gridBag.setConstraints(name, constraints);
        // The URL field gets its constraints before weighty is raised, so like the name field it
        // keeps its preferred height.
        gridBag.setConstraints(resultPath, constraints);

        // Only the comment pane stretches vertically.
        constraints.weighty = 1.0;

        gridBag.setConstraints(commentPanel, constraints);

        inputPanel.add(nameLabel);
        inputPanel.add(name);
        inputPanel.add(commentLabel);
        inputPanel.add(commentPanel);
        inputPanel.add(urlLabel);
        inputPanel.add(resultPath);

        JButton ok = new JButton(mgr.translate("OK"));
        JButton cancel = new JButton(mgr.translate("Cancel"));

        ok.setMnemonic('o');
        cancel.setMnemonic('c');

        okButton = ok;
        cancelButton = cancel;

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        buttonPanel.add(ok);
        buttonPanel.add(cancel);

        ok.addActionListener(new FirstActionListener(this));
        cancel.addActionListener(new SecondActionListener(this));

        // The listener gets the converter and both fields and is registered on the name field's
        // document, so it is notified of every edit to the name.
        name.getDocument().addDocumentListener(
            new TextSyncListener(model, name, resultPath));

        app.format.panel.ButtonBar buttonBar = new app.format.panel.ButtonBar();
        buttonBar.addButton(ok);
        buttonBar.addButton(cancel);
        buttonBar.setButtonWidth(75);

        JPanel result = new JPanel(new BorderLayout());
        result.add(inputPanel, BorderLayout.CENTER);
        result.add(buttonPanel, BorderLayout.SOUTH);
        result.setPreferredSize(new java.awt.Dimension(400, 200));

        this.panel = result;
    }

    public void onOk()
    {
        String value0 = nameField.getText();
        String value1 = commentArea.getText();

        // combine receives the name first and the comment second; null means accepted and the
        // dialog closes, and anything else is the error text.
        String result = model.combine(value0, value1);
        if (result == null)
        {
            dialog.closeDialog();
        }
        else
        {
            final app.i18n.LanguageManager mgr = app.i18n.LanguageManager.getInstance();

            // The dialog stays open after the error so the input can be corrected.
            app.dialog.Dialogs.showMessageDialog(
                panel,
                result,
                mgr.translate("Error"),
                javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    public void onCancel()
    {
        dialog.closeDialog();
    }

    private JButton getOkButton()
    {
        return okButton;
    }

    private JButton getCancelButton()
    {
        return cancelButton;
    }
}
