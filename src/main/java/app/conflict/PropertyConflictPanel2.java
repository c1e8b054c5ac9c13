/*
 * Shows one property's local value, original value and conflicting value with their revisions,
 * with Overwrite, Revert and Reset buttons for it. The constructor builds all widgets at once and
 * refreshes into the empty state. setProperty then stores the node and property, decides whether
 * the property counts as conflicting and refreshes. Each button reaches a method here through a
 * small listener class; that method asks the WindowToggles resolver to change the property,
 * refreshes and notifies the DetailPanel.
 */
package app.conflict;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import app.checkin.ProjectComparator;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import app.model7.WindowToggles;

/**
 * The editing panel for editing a single property.
 */
public class PropertyConflictPanel2 {
    /**
     * Used only in the constructor, to obtain the resolver from the repository.
     */
    private final CommitDialog context;
    private final DetailPanel changeListener;
    private WindowToggles resolver;

    /**
     * The content panel itself, handed out with no scroll pane around it.
     */
    private final Component panel;
    private final JTextField valueField;
    private final JTextField originalValueField;
    private final JTextField conflictValueField;
    private final JTextField revisionField;
    private final JTextField conflictRevisionField;
    private final JPanel propertyPanel;
    /**
     * Kept so refresh can retitle the section with the property's name.
     */
    private final TitledBorder border;

    /**
     * originalGroup holds the original row; conflictGroup holds the conflict row, all three
     * buttons and the conflict revision row.
     */
    private final ComponentGroup originalGroup;
    private final ComponentGroup conflictGroup;
    private final ComponentGroup buttonGroup;

    /**
     * Supplies the merge state for the conflict revision, so it must be non-null whenever the
     * conflict rows are shown.
     */
    private ProjectDocument node=null;
    private ProjectItemState property=null;
    /**
     * Set by setProperty when the property is pending base, resolved or skipped; refresh also
     * requires isIgnoreBase before it shows the conflict rows.
     */
    private boolean conflicting;

    /**
     * Create the property conflict panel.
     *
     * @param context  the main conflict dialog.
     * @param changeListener  the parent listening to changes to properties.
     */
    public PropertyConflictPanel2(CommitDialog context, DetailPanel changeListener) {
        this.context = context;
        this.changeListener = changeListener;
        this.resolver = this.context.getRepository().getWindowToggles();

        JLabel propertyLabel=new JLabel("Value: ");
        JLabel originalLabel=new JLabel("Original Value: ");
        JLabel conflictLabel=new JLabel("Conflict Value: ");

        JTextField propertyField=new JTextField();
        JTextField originalField=new JTextField();
        JTextField conflictField=new JTextField();

        JButton propertyOverwriteButton = new JButton("Overwrite");
        JButton propertyRevertButton = new JButton("Revert");
        JButton propertyResetButton = new JButton("Reset");

        JLabel revisionLabel = new JLabel("Revision: ");
        JLabel conflictRevisionLabel = new JLabel("Conflict Revision: ");
        JTextField revisionField = new JTextField();
        JTextField conflictRevisionField = new JTextField();

        Component propertyButtonGlue= Box.createGlue();
        GridBagLayout propertyButtonLayout=new GridBagLayout();
        GridBagConstraints propertyButtonConstraints=new GridBagConstraints();
        propertyButtonConstraints.insets.bottom=2;
        propertyButtonConstraints.anchor= GridBagConstraints.WEST;
        propertyButtonConstraints.fill= GridBagConstraints.HORIZONTAL;
        propertyButtonLayout.setConstraints(propertyOverwriteButton, propertyButtonConstraints);
        propertyButtonLayout.setConstraints(propertyRevertButton, propertyButtonConstraints);
        propertyButtonLayout.setConstraints(propertyResetButton, propertyButtonConstraints);
        propertyButtonConstraints.weightx = 1;
        // The leading glue with weightx 1 absorbs spare width and keeps the buttons right-aligned.
        propertyButtonLayout.setConstraints(propertyButtonGlue, propertyButtonConstraints);

        JPanel propertyButtonPanel=new JPanel(propertyButtonLayout);
        propertyButtonPanel.add(propertyButtonGlue);
        propertyButtonPanel.add(propertyOverwriteButton);
        propertyButtonPanel.add(propertyRevertButton);
        propertyButtonPanel.add(propertyResetButton);

        GridBagLayout propertyPanelLayout=new GridBagLayout();
        GridBagConstraints propertyPanelConstraints=new GridBagConstraints();
        propertyPanelConstraints.insets.bottom=2;
        propertyPanelConstraints.anchor=GridBagConstraints.WEST;
        propertyPanelConstraints.fill=GridBagConstraints.HORIZONTAL;
        propertyPanelLayout.setConstraints(propertyLabel, propertyPanelConstraints);
        propertyPanelLayout.setConstraints(originalLabel, propertyPanelConstraints);
        propertyPanelLayout.setConstraints(conflictLabel, propertyPanelConstraints);
        // Labels keep the default one-cell width and each field ends its row with REMAINDER,
        // giving one labelled row per value, with the button panel on its own row.
        propertyPanelConstraints.gridwidth=GridBagConstraints.REMAINDER;
        propertyPanelConstraints.weightx=1;
        propertyPanelLayout.setConstraints(propertyField, propertyPanelConstraints);
        propertyPanelLayout.setConstraints(originalField, propertyPanelConstraints);
        propertyPanelLayout.setConstraints(conflictField, propertyPanelConstraints);
        propertyPanelLayout.setConstraints(propertyButtonPanel, propertyPanelConstraints);
        JPanel propertyPanel=new JPanel(propertyPanelLayout);
        propertyPanel.add(propertyLabel);
        propertyPanel.add(propertyField);
        propertyPanel.add(originalLabel);
        propertyPanel.add(originalField);
        propertyPanel.add(conflictLabel);
        propertyPanel.add(conflictField);
        propertyPanel.add(propertyButtonPanel);
        TitledBorder propertyBorder=BorderFactory.createTitledBorder("(Property)");
        propertyPanel.setBorder(propertyBorder);

        Component end= Box.createGlue();
        GridBagLayout panelLayout=new GridBagLayout();
        GridBagConstraints panelConstraints=new GridBagConstraints();
        panelConstraints.anchor=GridBagConstraints.WEST;
        panelLayout.setConstraints(revisionLabel, panelConstraints);
        panelLayout.setConstraints(conflictRevisionLabel, panelConstraints);
        panelConstraints.weightx=1;
        panelConstraints.fill=GridBagConstraints.BOTH;
        panelConstraints.gridwidth=GridBagConstraints.REMAINDER;
        panelLayout.setConstraints(propertyPanel, panelConstraints);
        // Only the revision fields and the end glue get this top inset, because GridBagLayout
        // stored copies of the constraints set earlier.
        panelConstraints.insets.top=2;
        panelLayout.setConstraints(revisionField, panelConstraints);
        panelLayout.setConstraints(conflictRevisionField, panelConstraints);
        // The end glue takes all spare height so the content stays at the top.
        panelConstraints.weighty=1;
        panelLayout.setConstraints(end, panelConstraints);

        JPanel panel=new JPanel(panelLayout);
        panel.add(propertyPanel);
        panel.add(revisionLabel);
        panel.add(revisionField);
        panel.add(conflictRevisionLabel);
        panel.add(conflictRevisionField);
        panel.add(end);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));


        this.panel = panel;
        this.valueField = propertyField;
        this.originalValueField = originalField;
        this.conflictValueField = conflictField;
        this.revisionField = revisionField;
        this.conflictRevisionField = conflictRevisionField;
        this.propertyPanel = propertyPanel;
        this.border = propertyBorder;

        originalGroup =new ComponentGroup(new Component[]{originalLabel, originalField});
        conflictGroup =new ComponentGroup(new Component[]{conflictLabel, conflictField, propertyOverwriteButton, propertyRevertButton, propertyResetButton, conflictRevisionLabel, conflictRevisionField});
        // Reset is passed in a second array, apart from Overwrite and Revert.
        buttonGroup =new ComponentGroup(new Component[]{propertyOverwriteButton, propertyRevertButton}, new Component[]{propertyResetButton});

        // All fields are display only and cannot be edited by the user.
        propertyField.setEditable(false);
        originalField.setEditable(false);
        conflictField.setEditable(false);
        revisionField.setEditable(false);
        conflictRevisionField.setEditable(false);

        propertyOverwriteButton.addActionListener(new ValueOverwriteListener(this));
        propertyRevertButton.addActionListener(new ValueRevertListener(this));
        propertyResetButton.addActionListener(new ValueResetListener(this));

        // With property still null, this refresh hides the property section; the revision rows sit
        // outside it and are not hidden here.
        refresh();
    }

    /**
     * Get the component to set in the parent.
     *
     * @return  the component.
     */
    public Component getComponent() {
        return panel;
    }

    /**
     * Set up the editor for a property.
     *
     * @param node  the node being resolved.
     * @param property  the property being resolved.
     */
    public void setProperty(ProjectDocument node, ProjectItemState property) {
        // Replaces both references and recomputes conflicting from scratch, and a null property
        // leaves it false. Example: a resolved property that also reports isIgnoreBase shows its
        // conflict rows but, because it is resolved, no buttons.
        this.node = node;
        this.property = property;
        this.conflicting = false;
        if (property!=null) {
            if (property.isPendingBase()||property.isResolved()||property.isSkipped())
                this.conflicting = true;
        }
        refresh();
    }

    /**
     * Asks the resolver to overwrite the value, refreshes, then notifies the listener; the buttons
     * sit inside propertyPanel, which refresh hides while property is null.
     */
    final void overwriteValue() {
        resolver.overwriteValue(property);
        refresh();
        changeListener.modelChanged();
    }

    /**
     * Same refresh-then-notify order as overwriteValue.
     */
    final void revertValue() {
        resolver.revertValue(property);
        refresh();
        changeListener.modelChanged();
    }

    final void resetValue() {
        resolver.resetValue(property);
        refresh();
        changeListener.modelChanged();
    }

    /**
     * Update the view based on the property node.
     */
    public void refresh() {
        // Hides the whole property section when there is no property; otherwise fills the title,
        // local value and revision, then decides the optional rows.
        ProjectItemState resolution=property;
        /* No content. */
        if (resolution==null)
            propertyPanel.setVisible(false);
        /* Content. */
        else {
            propertyPanel.setVisible(true);
            border.setTitle(resolution.getName());
            valueField.setText(resolution.getLocalValue());
            // The local revision comes from revisionLabel(-1), independent of the node.
            revisionField.setText(ProjectComparator.revisionLabel(-1));
            // Added properties get no original row; for the others, the Original field shows the
            // item's remote value.
            if (!resolution.isAdded()) {
                originalGroup.setVisible3(true);
                originalValueField.setText(resolution.getRemoteValue());
            }
            else
                originalGroup.setVisible3(false);
            // The conflict rows need both isIgnoreBase and the conflicting flag; the base value
            // fills the Conflict field.
            if (resolution.isIgnoreBase()&&conflicting) {
                conflictGroup.setVisible3(true);
                conflictValueField.setText(resolution.getBaseValue());
                conflictRevisionField.setText(ProjectComparator.revisionLabel(node.getMergeState()));
                // Applied after conflictGroup, which also contains these buttons, so this is the
                // last setting they receive; resolved or skipped properties lose their buttons.
                buttonGroup.setVisible3(!resolution.isResolved()&&!resolution.isSkipped());
            }
            else
                conflictGroup.setVisible3(false);
        }
    }
}
