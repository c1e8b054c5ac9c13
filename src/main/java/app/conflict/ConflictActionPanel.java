/*
 * Builds and drives a titled panel that shows the current revision label of a DiagramOrder and
 * three buttons, Overwrite, Revert and Reset, that act on it. The constructor takes the
 * ConnectorToggles handler from the dialog's repository and builds the Swing tree once; callers
 * then pass the target through setRevision, which recomputes button state. Each of overwrite,
 * revert and reset hands the revision to the handler, reruns refresh so visibility and the label
 * follow the new state, and then tells the DetailPanel through notifyApply.
 */
package app.conflict;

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
import app.diagram4.DiagramOrder;
import app.model7.ConnectorToggles;

public class ConflictActionPanel {

    private final CommitDialog context;
    private final DetailPanel actions;
    /**
     * Obtained once in the constructor; all three actions go through it.
     */
    private ConnectorToggles revisionHandler;
    /**
     * Null until setRevision; refresh reads it only while hasRevision is true.
     */
    private DiagramOrder revision;

    private Component panel;
    private ComponentGroup revertableButtons;
    private ComponentGroup allButtons;
    /**
     * True when the revision can reorder, is dirty or is disabled; it stays false before any
     * setRevision, so refresh then hides all buttons.
     */
    private boolean hasRevision;

    private JTextField revisionField;

    public ConflictActionPanel(CommitDialog context, DetailPanel actions) {
        this.context = context;
        this.actions = actions;
        revisionHandler = context.getRepository().getRangeHandler();
        buildUi();
    }

    private void buildUi() {
        JButton overwriteButton = new JButton("Overwrite");
        JButton revertButton = new JButton("Revert");
        JButton resetButton = new JButton("Reset");
        Component rhs = Box.createGlue();

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.bottom = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        // GridBagLayout.setConstraints stores a copy, so the weightx change below affects only the
        // glue: it takes all spare width and, being added first in the row, pushes the buttons to
        // the right edge.
        layout.setConstraints(overwriteButton, constraints);
        layout.setConstraints(revertButton, constraints);
        layout.setConstraints(resetButton, constraints);
        constraints.weightx = 1.0;
        layout.setConstraints(rhs, constraints);

        JPanel actionBox = new JPanel(layout);
        actionBox.add(rhs);
        actionBox.add(overwriteButton);
        actionBox.add(revertButton);
        actionBox.add(resetButton);

        JComponent wrapper2 = null;

        JLabel revisionLabel = new JLabel("Revision: ");
        JTextField revisionBox = new JTextField();
        revisionBox.setEditable(false);
        // Shows ProjectComparator's label for index -1 until setRevision supplies a current index.
        revisionBox.setText(ProjectComparator.revisionLabel(-1));
        JComponent wrapper = createRow(revisionLabel, revisionBox);

        revisionField = revisionBox;

        allButtons = new ComponentGroup(new Component[] { overwriteButton, revertButton, resetButton });
        // Groups used by refresh: allButtons toggles all three buttons, while revertableButtons is
        // built from Overwrite and Revert plus a separate array holding Reset.
        revertableButtons = new ComponentGroup(new Component[] { overwriteButton, revertButton }, new Component[] { resetButton });

        JPanel conflictToolBar = new JPanel();
        conflictToolBar.setLayout(new BoxLayout(conflictToolBar, BoxLayout.Y_AXIS));
        conflictToolBar.add(wrapper);
        conflictToolBar.add(actionBox);
        conflictToolBar.add(Box.createGlue());

        conflictToolBar.setBorder(BorderFactory.createTitledBorder("Order"));

        // Placing the tool bar at NORTH of a BorderLayout keeps it at its preferred height instead
        // of stretching it to fill the parent.
        JPanel decorator = new JPanel();
        decorator.setLayout(new BorderLayout());
        decorator.add(conflictToolBar, BorderLayout.NORTH);
        decorator.add(Box.createGlue(), BorderLayout.CENTER);

        this.panel = decorator;

        // Each listener is built with this panel so it can call back into it.
        overwriteButton.addActionListener(new RefreshAction(this));
        revertButton.addActionListener(new SaveAction(this));
        resetButton.addActionListener(new CancelAction(this));
    }

    private JComponent createRow(JLabel lhs, JTextField rhs) {
        JPanel composite = new JPanel(new BorderLayout());
        composite.add(lhs, BorderLayout.WEST);
        composite.add(rhs, BorderLayout.CENTER);
        return composite;
    }

    /**
     * Requires a non-null revision, since its flags are read at once; for example, a revision that
     * is clean and enabled but can reorder still sets hasRevision to true.
     */
    public void setRevision(DiagramOrder revision) {
        this.revision = revision;
        this.hasRevision = revision.canReorder() || revision.isDirty() || revision.isDisabled();
        refresh();
    }

    public Component getComponent() {
        return panel;
    }

    /**
     * With a revision, all buttons are shown first and then revertableButtons is switched off when
     * the revision is dirty or disabled, so dirty=true gives setVisible3(false) on that group.
     * Without one, everything is hidden and the revision field keeps its last text.
     */
    public void refresh() {
        if (hasRevision) {
            allButtons.setVisible3(true);
            revisionField.setText(ProjectComparator.revisionLabel(revision.getCurrentIndex()));
            this.revertableButtons.setVisible3(!(revision.isDirty() || revision.isDisabled()));
        } else {
            this.allButtons.setVisible3(false);
        }
    }

    /**
     * Refresh runs after the handler so button visibility reflects the revision's new flags, and
     * the detail panel is notified last so it sees the applied state.
     */
    final void overwrite() {
        revisionHandler.overwrite(revision);
        refresh();
        actions.notifyApply();
    }

    /**
     * Same order as overwrite: handler, then refresh, then notifyApply.
     */
    final void revert() {
        revisionHandler.revert(revision);
        refresh();
        actions.notifyApply();
    }

    /**
     * Same order as overwrite: handler, then refresh, then notifyApply.
     */
    final void reset() {
        revisionHandler.reset(revision);
        refresh();
        actions.notifyApply();
    }

}
