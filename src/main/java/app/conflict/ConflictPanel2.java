/*
 * Shows one merged node's name, description type, revision and per-property values next to their
 * original and conflicting counterparts, with Overwrite, Revert and Reset buttons for the name and
 * the type. setNode stores the node, builds the widgets once on the first non-null node, works out
 * which conflict sections apply and calls refresh. refresh copies node state into the read-only
 * widgets and switches visibility. Each button reaches a package-private method here through a
 * small listener class; that method asks the ModelStateToggler to change the node, refreshes the
 * view and tells the DetailPanel that the model changed.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectMergeItem;
import app.model7.ModelStateToggler;

/**
 * The editing panel for editing a node's conflicts.
 *
 * <p>Views:<ul><li>Node name
 * (conflicting name, text, checkbox, checkbox)<li>Documentation type<li>Property items</ul></p>
 */
public class ConflictPanel2 {
    /**
     * Used only in the constructor, to reach the repository that supplies the resolver.
     */
    private final CommitDialog context;
    /**
     * Receives modelChanged after every name or type action, and is what getContext returns.
     */
    private final DetailPanel changeListener;
    /**
     * Performs the overwrite, revert and reset changes on the node; fetched once here, so every
     * later action uses this same instance.
     */
    private ModelStateToggler resolver;

    /**
     * Outer container handed to the parent; it stays empty until buildUi puts the scroll pane into
     * it.
     */
    private JPanel panel;
    private JLabel originalNameLabel;
    /**
     * This and the other widget fields below stay null until buildUi assigns them, so refresh must
     * not touch them before built is true.
     */
    private JTextField nameField;
    private JTextField originalNameField;
    private JTextField conflictNameField;
    private JLabel originalDescLabel;
    private JCheckBox htmlCheckBox;
    private JCheckBox originalHtmlCheckBox;
    private JCheckBox conflictHtmlCheckBox;
    private JTextField revisionField;
    private JTextField conflictRevisionField;
    private JPanel namePanel;
    private JPanel docPanel;
    /**
     * One ConflictPanel per property name, filled once in buildUi; a later item with a repeated
     * name replaces the earlier one here, so only the later panel is refreshed, although both are
     * laid out.
     */
    Map<String, ConflictPanel> entries=new HashMap<String, ConflictPanel>();

    /**
     * Holds the conflict-side labels and fields, the six section buttons, the conflict revision
     * row and each property panel's conflict label, field and buttons, so refresh can switch them
     * as one unit.
     */
    private ComponentGroup nameGroup;
    /**
     * The two button groups take Reset in a separate array, and refresh applies them after
     * nameGroup, so their setting is the last one those buttons receive.
     */
    private ComponentGroup nameButtonGroup;
    private ComponentGroup docButtonGroup;
    private ComponentGroup revisionGroup;

    /**
     * Null until setNode; while it is null, buildUi returns without building anything.
     */
    private ProjectDocument node=null;
    /**
     * Computed in setNode for merged nodes: nameShown when the node has model changes or was
     * created on either side, docShown when it has model changes or was modified on either side.
     */
    private boolean nameShown;
    private boolean docShown;
    /**
     * Names of property items that report isMerged; a non-empty set on its own is enough to show
     * the conflict widgets.
     */
    private Collection<String> conflictingNames = new HashSet<String>();

    /**
     * Set by the first buildUi that gets past its guards and never reset, so the layout and
     * entries are built only for the first non-null node.
     */
    private boolean built = false;


    /**
     * Create an empty editor for conflict resolution.
     *
     * @param context  the main conflict resolution UI.
     * @param changeListener  the parent that serves as the model change source.
     */
    public ConflictPanel2(CommitDialog context, DetailPanel changeListener) {
        this.context = context;
        this.changeListener = changeListener;
        resolver = this.context.getRepository().getModelStateToggler();

        // Only the empty outer panel exists at this point; the widgets are built lazily in
        // buildUi.
        panel=new JPanel();
    }

    /**
     * Builds the whole widget tree the first time it runs with a non-null node and returns at once
     * on every other call. Widgets are created in locals, laid out, copied into the fields at the
     * end, and filled by the closing refresh.
     */
    private void buildUi() {
        if (built) return;
        if (node == null) return;
        // Set before building so that the refresh at the end passes its built check.
        built = true;

        JLabel nameLabel=new JLabel("Name: ");
        originalNameLabel=new JLabel("Original Name: ");
        JLabel conflictNameLabel=new JLabel("Conflict Name: ");

        // These locals shadow the fields of the same name; the fields are assigned only once the
        // layout is done.
        JTextField nameField=new JTextField();
        JTextField originalNameField=new JTextField();
        JTextField conflictNameField=new JTextField();

        JLabel documentationTypeLabel=new JLabel("Description Type: ");
        originalDescLabel=new JLabel("Original Description Type: ");
        JLabel conflictDocumentationTypeLabel=new JLabel("Conflict Description Type: ");

        JCheckBox htmlCheckBox=new JCheckBox("shown in HTML");
        JCheckBox originalHtmlCheckBox=new JCheckBox("shown in HTML");
        JCheckBox conflictHtmlCheckBox=new JCheckBox("shown in HTML");

        JButton nameOverwriteButton = new JButton("Overwrite");
        JButton nameRevertButton = new JButton("Revert");
        JButton nameResetButton = new JButton("Reset");

        JButton docOverwriteButton = new JButton("Overwrite");
        JButton docRevertButton = new JButton("Revert");
        JButton docResetButton = new JButton("Reset");

        JLabel revisionLabel = new JLabel("revision: ");
        JLabel conflictRevisionLabel = new JLabel("Conflict revision: ");
        JTextField revisionField = new JTextField();
        JTextField conflictRevisionField = new JTextField();

        // The glue is added first with weightx 1, so it takes all spare width and pushes the three
        // buttons to the right edge.
        Component nameButtonGlue= Box.createGlue();
        GridBagLayout nameButtonLayout=new GridBagLayout();
        GridBagConstraints nameButtonConstraints=new GridBagConstraints();
        nameButtonConstraints.insets.bottom=2;
        nameButtonConstraints.anchor= GridBagConstraints.WEST;
        nameButtonConstraints.fill= GridBagConstraints.HORIZONTAL;
        // GridBagLayout keeps a copy of the constraints on each setConstraints call, so the shared
        // object can be changed afterwards without affecting components already set.
        nameButtonLayout.setConstraints(nameOverwriteButton, nameButtonConstraints);
        nameButtonLayout.setConstraints(nameRevertButton, nameButtonConstraints);
        nameButtonLayout.setConstraints(nameResetButton, nameButtonConstraints);
        nameButtonConstraints.weightx = 1;
        nameButtonLayout.setConstraints(nameButtonGlue, nameButtonConstraints);

        JPanel nameButtonPanel=new JPanel(nameButtonLayout);
        nameButtonPanel.add(nameButtonGlue);
        nameButtonPanel.add(nameOverwriteButton);
        nameButtonPanel.add(nameRevertButton);
        nameButtonPanel.add(nameResetButton);

        GridBagLayout namePanelLayout=new GridBagLayout();
        GridBagConstraints namePanelConstraints=new GridBagConstraints();
        namePanelConstraints.insets.bottom=2;
        namePanelConstraints.anchor=GridBagConstraints.WEST;
        namePanelConstraints.fill=GridBagConstraints.HORIZONTAL;
        namePanelLayout.setConstraints(nameLabel, namePanelConstraints);
        namePanelLayout.setConstraints(originalNameLabel, namePanelConstraints);
        namePanelLayout.setConstraints(conflictNameLabel, namePanelConstraints);
        // Labels keep the default one-cell width while REMAINDER ends the row after each field, so
        // components added in label, field order form one labelled row each, and the button panel
        // takes its own last row.
        namePanelConstraints.gridwidth=GridBagConstraints.REMAINDER;
        namePanelConstraints.weightx=1;
        namePanelLayout.setConstraints(nameField, namePanelConstraints);
        namePanelLayout.setConstraints(originalNameField, namePanelConstraints);
        namePanelLayout.setConstraints(conflictNameField, namePanelConstraints);
        namePanelLayout.setConstraints(nameButtonPanel, namePanelConstraints);
        JPanel namePanel=new JPanel(namePanelLayout);
        namePanel.add(nameLabel);
        namePanel.add(nameField);
        namePanel.add(originalNameLabel);
        namePanel.add(originalNameField);
        namePanel.add(conflictNameLabel);
        namePanel.add(conflictNameField);
        namePanel.add(nameButtonPanel);

        // Same right-aligned button row as the name section.
        Component docButtonGlue= Box.createGlue();
        GridBagLayout docButtonLayout=new GridBagLayout();
        GridBagConstraints docButtonConstraints=new GridBagConstraints();
        docButtonConstraints.insets.bottom=2;
        docButtonConstraints.anchor=GridBagConstraints.WEST;
        docButtonConstraints.fill=GridBagConstraints.HORIZONTAL;
        docButtonLayout.setConstraints(docOverwriteButton, docButtonConstraints);
        docButtonLayout.setConstraints(docRevertButton, docButtonConstraints);
        docButtonLayout.setConstraints(docResetButton, docButtonConstraints);
        docButtonConstraints.weightx = 1;
        docButtonLayout.setConstraints(docButtonGlue, docButtonConstraints);

        JPanel docButtonPanel=new JPanel(docButtonLayout);
        docButtonPanel.add(docButtonGlue);
        docButtonPanel.add(docOverwriteButton);
        docButtonPanel.add(docRevertButton);
        docButtonPanel.add(docResetButton);

        GridBagLayout docPanelLayout=new GridBagLayout();
        GridBagConstraints docPanelConstraints=new GridBagConstraints();
        docPanelConstraints.insets.bottom=2;
        docPanelConstraints.anchor=GridBagConstraints.WEST;
        docPanelConstraints.fill=GridBagConstraints.HORIZONTAL;
        docPanelLayout.setConstraints(documentationTypeLabel, docPanelConstraints);
        docPanelLayout.setConstraints(originalDescLabel, docPanelConstraints);
        docPanelLayout.setConstraints(conflictDocumentationTypeLabel, docPanelConstraints);
        // Same label-then-REMAINDER pattern: each checkbox ends the row that starts with its
        // label.
        docPanelConstraints.gridwidth=GridBagConstraints.REMAINDER;
        docPanelConstraints.weightx=1;
        docPanelLayout.setConstraints(htmlCheckBox, docPanelConstraints);
        docPanelLayout.setConstraints(originalHtmlCheckBox, docPanelConstraints);
        docPanelLayout.setConstraints(conflictHtmlCheckBox, docPanelConstraints);
        docPanelLayout.setConstraints(docButtonPanel, docPanelConstraints);
        JPanel docPanel=new JPanel(docPanelLayout);
        docPanel.add(documentationTypeLabel);
        docPanel.add(htmlCheckBox);
        docPanel.add(originalDescLabel);
        docPanel.add(originalHtmlCheckBox);
        docPanel.add(conflictDocumentationTypeLabel);
        docPanel.add(conflictHtmlCheckBox);
        docPanel.add(docButtonPanel);

        // ConflictPanels in item order; this list drives the layout, adding and grouping below,
        // while entries drives refresh.
        List panelList=new ArrayList();
        // Property panels are created only here, from the node present during this single build; a
        // null item array yields no property panels.
        app.model.merge.ProjectMergeItem[] propertyItems = node.getPropertyHandler().getItems();
        if (propertyItems != null) {
            for(ProjectMergeItem propertyChange : propertyItems) {
                String property = propertyChange.getName();
                ConflictPanel conflictPanel = new ConflictPanel(propertyChange, this);
                entries.put(property, conflictPanel);
                panelList.add(conflictPanel);
            }
        }

        namePanel.setBorder(BorderFactory.createTitledBorder("Name"));
        docPanel.setBorder(BorderFactory.createTitledBorder("Documentation Type"));

        // This trailing glue gets weighty 1 below and takes all spare height, keeping the sections
        // packed at the top.
        Component end= Box.createGlue();
        GridBagLayout panelLayout=new GridBagLayout();
        GridBagConstraints panelConstraints=new GridBagConstraints();
        panelConstraints.anchor=GridBagConstraints.WEST;
        panelLayout.setConstraints(revisionLabel, panelConstraints);
        panelLayout.setConstraints(conflictRevisionLabel, panelConstraints);
        panelConstraints.weightx=1;
        panelConstraints.fill=GridBagConstraints.BOTH;
        panelConstraints.gridwidth=GridBagConstraints.REMAINDER;
        // The sections and each property panel fill a full row; the casts on the list items
        // require every ConflictPanel to be a Component.
        panelLayout.setConstraints(namePanel, panelConstraints);
        panelLayout.setConstraints(docPanel, panelConstraints);
        for (Iterator itty = panelList.iterator(); itty.hasNext();) {
            panelLayout.setConstraints((Component)itty.next(), panelConstraints);
        }
        // The top inset reaches only the two revision fields and the end glue, because earlier
        // components already stored their own copies.
        panelConstraints.insets.top=2;
        panelLayout.setConstraints(revisionField, panelConstraints);
        panelLayout.setConstraints(conflictRevisionField, panelConstraints);
        panelConstraints.weighty=1;
        panelLayout.setConstraints(end, panelConstraints);

        // This local shadows the outer field: it is the scrollable content, while this.panel is
        // the container that holds the scroll pane.
        JPanel panel=new JPanel(panelLayout);
        panel.add(namePanel);
        panel.add(docPanel);
        panel.add(revisionLabel);
        panel.add(revisionField);
        panel.add(conflictRevisionLabel);
        panel.add(conflictRevisionField);
        for (Iterator itty = panelList.iterator(); itty.hasNext();) {
            panel.add((Component)itty.next());
        }
        panel.add(end);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        /* Create the scrollable panel. */
        JScrollPane scrollPane=new JScrollPane(panel);
        // BorderLayout with the default centre position makes the scroll pane fill the outer
        // panel.
        this.panel.setLayout(new BorderLayout());
        this.panel.add(scrollPane);
        this.panel.validate();

        this.nameField = nameField;
        this.originalNameField = originalNameField;
        this.conflictNameField = conflictNameField;
        this.htmlCheckBox = htmlCheckBox;
        this.originalHtmlCheckBox = originalHtmlCheckBox;
        this.conflictHtmlCheckBox = conflictHtmlCheckBox;
        this.revisionField = revisionField;
        this.conflictRevisionField = conflictRevisionField;
        this.namePanel = namePanel;
        this.docPanel = docPanel;

        // Gathers the widgets that only matter when a conflict exists, so nameGroup can switch
        // them together.
        List groupComponents=new ArrayList();
        groupComponents.add(conflictNameLabel);
        groupComponents.add(conflictNameField);
        groupComponents.add(conflictDocumentationTypeLabel);
        groupComponents.add(conflictHtmlCheckBox);
        groupComponents.add(nameOverwriteButton);
        groupComponents.add(nameRevertButton);
        groupComponents.add(nameResetButton);
        groupComponents.add(docOverwriteButton);
        groupComponents.add(docRevertButton);
        groupComponents.add(docResetButton);
        groupComponents.add(conflictRevisionLabel);
        groupComponents.add(conflictRevisionField);
        for (Iterator itty = panelList.iterator(); itty.hasNext();) {
            ConflictPanel conflictPanel = (ConflictPanel) itty.next();
            groupComponents.add(conflictPanel.getConflictLabel());
            groupComponents.add(conflictPanel.getConflictField());
            groupComponents.add(conflictPanel.getOverwriteButton());
            groupComponents.add(conflictPanel.getRevertButton());
            groupComponents.add(conflictPanel.getResetButton());
        }
        Component[] groupArray = new Component[groupComponents.size()];
        groupComponents.toArray(groupArray);

        nameGroup=new ComponentGroup(groupArray);
        nameButtonGroup=new ComponentGroup(new Component[]{nameOverwriteButton, nameRevertButton}, new Component[]{nameResetButton});
        docButtonGroup=new ComponentGroup(new Component[]{docOverwriteButton, docRevertButton}, new Component[]{docResetButton});
        revisionGroup=new ComponentGroup(new Component[]{revisionLabel, revisionField, conflictRevisionLabel, conflictRevisionField});

        // All value widgets are display only and cannot be edited by the user.
        nameField.setEditable(false);
        originalNameField.setEditable(false);
        conflictNameField.setEditable(false);
        htmlCheckBox.setEnabled(false);
        originalHtmlCheckBox.setEnabled(false);
        conflictHtmlCheckBox.setEnabled(false);
        revisionField.setEditable(false);
        conflictRevisionField.setEditable(false);

        nameOverwriteButton.addActionListener(new NameOverwriteListener(this));
        nameRevertButton.addActionListener(new NameRevertListener(this));
        nameResetButton.addActionListener(new NameResetListener(this));
        docOverwriteButton.addActionListener(new DocOverwriteListener(this));
        docRevertButton.addActionListener(new DocRevertListener(this));
        docResetButton.addActionListener(new DocResetListener(this));
        // This refresh runs before setNode has computed nameShown, docShown and the name set for
        // this node; setNode refreshes again afterwards.
        refresh();
    }

    /**
     * Get the component that should be placed in the parent container.
     *
     * @return  the conflict panel.
     */
    public Component getComponent() {
        // Returns the outer panel, which is empty until buildUi has run.
        return panel;
    }

    /**
     * Set up a new node for this panel.
     *
     * @param node  the resolution of the node.
     */
    public void setNode(ProjectDocument node) {
        // Stores the node, builds the UI if needed, recomputes the flags and name set from
        // scratch, then refreshes. Example: a merged node created locally, with no model changes
        // and no modification, sets only nameShown, so refresh shows the conflict widgets, keeps
        // namePanel visible, hides the name buttons and hides docPanel unless it has type changes.
        this.node = node;
        buildUi();
        nameShown=false;
        docShown=false;
        // Cleared for every node, including null, so names from an earlier node never carry over.
        conflictingNames.clear();
        if (node!=null) {
            // Unmerged nodes leave both flags false and the set empty, which makes refresh hide
            // the conflict widgets.
            if (node.isMerged()) {
                boolean model=node.hasModelChanges();
                if (model||node.isLocalCreated()||node.isRemoteCreated())
                    nameShown=true;
                if (model||node.isLocalModified()||node.isRemoteModified())
                    docShown=true;
                ProjectMergeItem[] propertyItems = this.node.getPropertyHandler().getItems();
                if (propertyItems != null) {
                    for(ProjectMergeItem propertyChange : propertyItems) {
                        // Membership depends only on the item's isMerged result.
                        if (propertyChange.isMerged()||propertyChange.isMerged())
                            conflictingNames.add(propertyChange.getName());
                    }
                }
            }
        }
        refresh();
    }

    /**
     * Applies the toggler's overwriteName to the node, notifies the listener and then refreshes;
     * the revert and reset methods below refresh first and notify second.
     */
    final void overwriteName() {
        resolver.overwriteName(node);
        changeListener.modelChanged();
        refresh();
    }

    final void revertName() {
        resolver.revertName(node);
        refresh();
        changeListener.modelChanged();
    }

    final void resetName() {
        resolver.resetName(node);
        refresh();
        changeListener.modelChanged();
    }

    /**
     * Type-side counterpart of overwriteName, with the same notify-then-refresh order.
     */
    final void overwriteDoc() {
        resolver.overwriteDocType(node);
        changeListener.modelChanged();
        refresh();
    }

    final void revertDoc() {
        resolver.revertDocType(node);
        refresh();
        changeListener.modelChanged();
    }

    final void resetDoc() {
        resolver.resetDocType(node);
        refresh();
        changeListener.modelChanged();
    }

    /**
     * Update the view based on the node.
     */
    public void refresh() {
        // Copies node state into the widgets and sets visibility; it does nothing until buildUi
        // has run.
        if (!built) return;

        ProjectDocument resolution=node;
        /* No content. */
        if (resolution==null) {
            // With no node, both sections, the revision rows and every property panel are hidden.
            namePanel.setVisible(false);
            revisionGroup.setVisible3(false);
            docPanel.setVisible(false);
            ConflictPanel[] conflictPanels = entries.values().toArray(new ConflictPanel[entries.size()]);
            for(ConflictPanel conflictPanel : conflictPanels) {
                conflictPanel.setVisible(false);
            }
        }
        /* Content. */
        else {
            namePanel.setVisible(true);
            revisionGroup.setVisible3(true);
            docPanel.setVisible(true);
            // The original name and type rows appear only when the node reports changes to them,
            // while the current values are filled in every time.
            boolean nameConflict = node.hasNameChanges();
            originalNameLabel.setVisible(nameConflict);
            originalNameField.setVisible(nameConflict);
            boolean typeConflict = node.hasTypeChanges();
            originalDescLabel.setVisible(typeConflict);
            originalHtmlCheckBox.setVisible(typeConflict);
            nameField.setText(node.getLocalName());
            htmlCheckBox.setSelected(node.isLocalType());
            originalNameField.setText(node.getBaseName());
            originalHtmlCheckBox.setSelected(node.isBaseType());
            // The local revision comes from revisionLabel(-1), independent of the node.
            revisionField.setText(ProjectComparator.revisionLabel(-1));
            ConflictPanel[] conflictPanels = entries.values().toArray(new ConflictPanel[entries.size()]);
            for(ConflictPanel conflictPanel : conflictPanels) {
                // Each property panel's visibility follows its item's needsMerge, whether or not
                // any conflict section applies.
                conflictPanel.setVisible(conflictPanel.getTarget().needsMerge());
                conflictPanel.getValueField().setText(conflictPanel.getValueText());
                conflictPanel.getOriginalField().setText(conflictPanel.getOriginalText());
            }
            // Either flag or a non-empty name set turns on the conflict widgets, and the lines
            // below may then hide namePanel or docPanel again, overriding the true set above.
            if (nameShown||docShown||!conflictingNames.isEmpty()) {
                nameGroup.setVisible3(true);
                conflictNameField.setText(node.getRemoteName());
                conflictHtmlCheckBox.setSelected(node.isRemoteType());
                conflictRevisionField.setText(ProjectComparator.revisionLabel(node.getMergeState()));
                // Name buttons are offered only when the node was created on neither side, and
                // type buttons only when it was modified on neither side.
                nameButtonGroup.setVisible3(!node.isLocalCreated()&&!node.isRemoteCreated());
                docButtonGroup.setVisible3(!node.isLocalModified()&&!node.isRemoteModified());
                namePanel.setVisible(node.hasNameChanges()||node.isLocalCreated()||node.isRemoteCreated());
                docPanel.setVisible(node.hasTypeChanges()||node.isLocalModified()||node.isRemoteModified());
                for(ConflictPanel conflictPanel : conflictPanels) {
                    ProjectMergeItem target = conflictPanel.getTarget();
                    conflictPanel.getConflictField().setText(conflictPanel.getConflictText());
                    // Property buttons are shown only while the item is neither merged nor
                    // resolved.
                    conflictPanel.getButtonGroups().setVisible3(!target.isMerged()&&!target.isResolved());
                }
            }
            else
                nameGroup.setVisible3(false);
        }
    }

    ProjectDocument getNode() {
        return node;
    }

    /**
     * Returns the DetailPanel change listener, not the CommitDialog.
     */
    DetailPanel getContext() {
        return changeListener;
    }

    /**
     * Empties the property map and the name set; built stays true, so buildUi will not refill
     * entries and later refreshes update no property panels.
     */
    public void clearEntries() {
        entries.clear();
        conflictingNames.clear();
    }
}
