/*
 * Builds an Order panel that shows a revision label and Overwrite, Revert and Reset buttons for
 * one DiagramOrder, and applies those operations to it. Each button goes through a small listener
 * to a package-private method. That method runs the public operation, refreshes the panel and asks
 * the owning editor to refresh its tree. setRevision must be called before any button is used,
 * because the handlers pass the stored revision, which starts out null, straight to the
 * operations.
 */
package app.ui.revision;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.conflict.ComponentGroup;
import app.diagram4.DiagramOrder;
import app.model.editor.ModelEditorPanel;
import app.undo2.EditAction;

public class RevisionPanel {

    private final ModelEditorPanel owner;
    private DiagramOrder revision;
    private Component panel;
    private ComponentGroup commitGroup;
    private ComponentGroup buttonGroup;
    /**
     * Computed only in setRevision, so flag changes made by the buttons never hide the button
     * group until a new revision is set.
     */
    private boolean hasRevision;
    private JTextField revisionField;

    public RevisionPanel(ModelEditorPanel owner) {
        this.owner = owner;
        this.buildUi();
    }

    private void buildUi() {
        JButton overwriteButton = new JButton("Overwrite");
        JButton revertButton = new JButton("Revert");
        JButton resetButton = new JButton("Reset");
        Component fill = Box.createGlue();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.bottom = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(overwriteButton, constraints);
        layout.setConstraints(revertButton, constraints);
        layout.setConstraints(resetButton, constraints);
        // setConstraints stores a copy, so raising weightx after the buttons are registered gives
        // the spare width only to the leading glue. This pushes the buttons, laid out in add
        // order, to the right.
        constraints.weightx = 1;
        layout.setConstraints(fill, constraints);
        JPanel buttonPanel = new JPanel(layout);
        buttonPanel.add(fill);
        buttonPanel.add(overwriteButton);
        buttonPanel.add(revertButton);
        buttonPanel.add(resetButton);

        Object dummy = null;
        JLabel revisionLabel = new JLabel("Revision: ");
        final JTextField jTextField = new JTextField();
        jTextField.setEditable(false);
        // Placeholder text that stays until refresh shows the current index of a revision that has
        // one.
        jTextField.setText(ProjectComparator.revisionLabel(-1));
        JComponent revisionPanel = createRevisionRow(revisionLabel, jTextField);
        revisionField = jTextField;

        buttonGroup = new ComponentGroup(new Component[]{overwriteButton,
                    revertButton, resetButton});
        // Overwrite and Revert are grouped apart from Reset. refresh passes true to this group
        // only while the revision is neither dirty nor disabled.
        commitGroup = new ComponentGroup(new Component[]{overwriteButton,
                    revertButton}, new Component[]{resetButton});

        JPanel orderPanel = new JPanel();
        orderPanel.setLayout(new BoxLayout(orderPanel, BoxLayout.Y_AXIS));
        orderPanel.add(revisionPanel);
        orderPanel.add(buttonPanel);
        orderPanel.add(Box.createGlue());
        orderPanel.setBorder(BorderFactory.createTitledBorder("Order"));

        JPanel rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout());
        rootPanel.add(orderPanel, BorderLayout.NORTH);
        rootPanel.add(Box.createGlue(), BorderLayout.CENTER);
        this.panel = rootPanel;

        overwriteButton.addActionListener(new OverwriteListener(this));
        revertButton.addActionListener(new RevertListener(this));
        resetButton.addActionListener(new ResetListener(this));
    }

    private JComponent createRevisionRow(JLabel revisionLabel, JTextField jTextField) {
        JPanel revisionRow = new JPanel(new BorderLayout());
        revisionRow.add(revisionLabel, BorderLayout.WEST);
        revisionRow.add(jTextField, BorderLayout.CENTER);
        return revisionRow;
    }

    public void setRevision(DiagramOrder revision) {
        this.revision = revision;
        // hasRevision is true when the order can reorder or already carries a dirty or disabled
        // flag. For example, a clean, enabled order that cannot reorder hides the whole button
        // group.
        this.hasRevision = revision.canReorder()
                || revision.isDirty()
                || revision.isDisabled();
        refresh();
    }

    public Component getComponent() {
        return panel;
    }

    public void refresh() {
        // For a dirty revision, buttonGroup gets true and commitGroup gets false. The revision
        // field is updated only when hasRevision is true, so otherwise it keeps its previous text.
        if (hasRevision) {
            buttonGroup.setVisible3(true);
            revisionField.setText(
                    ProjectComparator.revisionLabel(revision.getCurrentIndex()));
            commitGroup.setVisible3(!revision.isDirty() && !revision.isDisabled());
        } else {
            buttonGroup.setVisible3(false);
        }
    }

    final void overwrite() {
        overwriteRevision(revision);
        refresh();
        owner.refreshTree();
    }

    /**
     * Runs the sort command built with true and marks the order dirty. It touches no UI; the
     * panel's overwrite method does the refresh.
     */
    public void overwriteRevision(DiagramOrder revision) {
        revision.getSortCommand(true).execute();
        revision.setDirty(true);
    }

    final void revert() {
        revertRevision(revision);
        refresh();
        owner.refreshTree();
    }

    /**
     * Runs the restore command built with true and marks the order disabled, with no UI refresh of
     * its own.
     */
    public void revertRevision(DiagramOrder revision) {
        revision.getRestoreCommand(true).execute();
        revision.setDisabled(true);
    }

    final void reset() {
        resetRevision(revision);
        refresh();
        owner.refreshTree();
    }

    /**
     * Undoes the sort command built with false, skipping it when none is returned, then clears
     * both flags either way. This lets refresh pass true to commitGroup again.
     */
    public void resetRevision(DiagramOrder revision) {
        EditAction command = revision.getSortCommand(false);
        if (command != null) {
            command.undo();
        }
        revision.setDirty(false);
        revision.setDisabled(false);
    }
}
