/*
 * Builds and shows a dialog that displays a project's read-only name, takes a comment and
 * previews, as a tree, the folders and templates that the project structure model reports. show
 * wraps a new instance in a BaseDialog2, hands its OK and Cancel buttons to a DialogWindow and
 * opens it. The constructor lays out the whole panel once, and afterwards only the comment area is
 * read. OK passes the comment to the model's validateName and closes only when that returns null;
 * otherwise an error box appears and the dialog stays open. Cancel closes at once.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

/**
 * A create project dialog.
 */
public class CreateProjectDialog
{
    /**
     * Shows the create project dialog.
     *
     * @param owner The parent component.
     * @param model The project template model.
     */
    public static void show(Component owner, ProjectStructureModel model)
    {
        DialogWindow window = DialogWindow.create(owner, true, 4);

        BaseDialog2 parent = new BaseDialog2();
        CreateProjectDialog dialog = new CreateProjectDialog(model, parent);

        parent.setLayout(new java.awt.BorderLayout());
        parent.add(dialog.panel);

        // The dialog's own button objects are handed over rather than new ones, so the window
        // refers to the buttons whose listeners call onOk and onCancel.
        window.setOkButton(dialog.getOkButton());
        window.setCancelButton(dialog.getCancelButton());
        window.setContent(parent);
        window.prepare();

        window.showDialog();
    }

    /**
     * Root panel built by the constructor; show places it in the BaseDialog2, and onOk uses it as
     * the parent of the error box.
     */
    private final Component panel;
    /**
     * The only input that is read back; its text is what onOk validates.
     */
    private final javax.swing.JTextArea commentArea;

    private final javax.swing.JButton okButton;
    private final javax.swing.JButton cancelButton;

    private final ProjectStructureModel model;
    /**
     * The BaseDialog2 that show puts on screen; both OK and Cancel end the dialog by closing it.
     */
    private final BaseDialog2 dialog;

    private CreateProjectDialog(ProjectStructureModel model, BaseDialog2 dialog)
    {
        final app.i18n.LanguageManager mgr = app.i18n.LanguageManager.getInstance();

        dialog.setDialogTitle(mgr.translate("Create Project Structure"));

        this.model = model;
        this.dialog = dialog;

        JLabel projectLabel = new JLabel(mgr.translate("Project:"));
        JLabel commentLabel = new JLabel(mgr.translate("Comment:"));

        JTextField projectName = new JTextField(model.getName());
        commentArea = new JTextArea();

        JScrollPane commentPanel = new JScrollPane(commentArea);

        projectName.setEditable(false);

        JPanel inputPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        inputPanel.setLayout(gridBag);

        // The shared constraints object is changed between calls, but GridBagLayout.setConstraints
        // stores a copy, so each component keeps the values in force at the time of its own call.
        constraints.insets.left = 1;
        constraints.insets.right = 1;
        constraints.insets.bottom = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;

        // Labels keep the default gridwidth of one cell, so each one starts a row.
        gridBag.setConstraints(projectLabel, constraints);
        gridBag.setConstraints(commentLabel, constraints);

        constraints.fill = GridBagConstraints.BOTH;
        // REMAINDER makes the name field and the comment pane end their rows, which gives two
        // label and field rows in add order.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;

        gridBag.setConstraints(projectName, constraints);

        // Only the comment pane gets vertical weight, so it takes all the extra height while the
        // name row stays at its preferred height.
        constraints.weighty = 1.0;

        gridBag.setConstraints(commentPanel, constraints);

        inputPanel.add(projectLabel);
        inputPanel.add(projectName);
        inputPanel.add(commentLabel);
        inputPanel.add(commentPanel);

        final DefaultMutableTreeNode root =
            new DefaultMutableTreeNode(model.getTitle());

        JTree result = new JTree(root);
        result.setShowsRootHandles(true);
        result.setCellRenderer(new PreviewCellRenderer());

        int cnt, length;

        // Folders are added first and marked not built in; templates follow and are marked built
        // in, which PreviewCellRenderer shows in italics.
        Collection items = new ArrayList();

        final PreviewSource[] folders = model.getFolders();
        // A null array from the model counts as empty.
        length = (folders == null) ? 0 : folders.length;
        for (cnt = 0; cnt != length; cnt++)
        {
            items.add(new PreviewItem(folders[cnt], false));
        }

        final PreviewSource[] templates = model.getTemplates();
        length = (templates == null) ? 0 : templates.length;
        for (cnt = 0; cnt != length; cnt++)
        {
            items.add(new PreviewItem(templates[cnt], true));
        }

        PreviewItem[] values = new PreviewItem[items.size()];
        items.toArray(values);

        // Sorting by name mixes folders and templates in one order, and items with null names go
        // last.
        if (values.length > 1)
        {
            Arrays.sort(values, new PreviewNameComparator());
        }

        length = values.length;
        for (cnt = 0; cnt != length; cnt++)
        {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(values[cnt]);
            // A lazy item gets a single "..." child, so the tree treats it as expandable and draws
            // a handle; PreviewCellRenderer draws that child without an icon.
            if (values[cnt].isLazy())
            {
                node.add(new DefaultMutableTreeNode("..."));
            }

            root.add(node);
        }

        // Expanding the root shows the top level items, while the lazy placeholders stay
        // collapsed.
        result.expandPath(new TreePath(root));

        JScrollPane preview = new JScrollPane(result);
        // In the east slot of a BorderLayout only the preferred width counts, because the height
        // is stretched to match the center area.
        preview.setPreferredSize(new Dimension(200, 20));

        // If the scroll pane already has a border, the titled border is wrapped around it instead
        // of replacing it.
        if (preview.getBorder() == null)
        {
            preview.setBorder(
                BorderFactory.createTitledBorder(mgr.translate("Preview")));
        }
        else
        {
            preview.setBorder(
                BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(mgr.translate("Preview")),
                    preview.getBorder()));
        }

        JButton ok = new JButton(mgr.translate("OK"));
        JButton cancel = new JButton(mgr.translate("Cancel"));

        ok.setMnemonic('o');
        cancel.setMnemonic('c');

        okButton = ok;
        cancelButton = cancel;

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        buttonPanel.add(ok);
        buttonPanel.add(cancel);

        ok.addActionListener(new OkActionListener4(this));
        cancel.addActionListener(new CancelActionListener5(this));

        app.format.panel.ButtonBar buttonBar = new app.format.panel.ButtonBar();
        buttonBar.addButton(ok);
        buttonBar.addButton(cancel);
        buttonBar.setButtonWidth(75);

        JPanel result2 = new JPanel(new BorderLayout());
        result2.add(inputPanel, BorderLayout.CENTER);
        result2.add(preview, BorderLayout.EAST);
        result2.add(buttonPanel, BorderLayout.SOUTH);
        result2.setPreferredSize(new java.awt.Dimension(500, 200));

        this.panel = result2;
    }

    public void onOk()
    {
        // The comment text, not the project name, is what goes to validateName, and a null result
        // means it is accepted.
        String value = commentArea.getText();
        String result = model.validateName(value);
        if (result == null)
        {
            dialog.closeDialog();
        }
        else
        {
            final app.i18n.LanguageManager mgr = app.i18n.LanguageManager.getInstance();

            // On a non-null result the message is shown with panel as its parent, and the dialog
            // stays open for another attempt.
            app.dialog.Dialogs.showMessageDialog(
                panel,
                result,
                mgr.translate("Error"),
                javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Closes without validating or reading any input.
     */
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
