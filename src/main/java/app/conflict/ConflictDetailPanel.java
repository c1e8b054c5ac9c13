/*
 * Shows the name details of one merge node and lets the user resolve it with three buttons. The
 * constructor takes the SubDiagramManager from the dialog's repository and builds the Swing tree
 * once. setModel then stores a ViewNode, and updateFields fills the read-only fields and shows or
 * hides component groups from that node's flags. Each button's listener calls overwrite, revert or
 * reset, which hand the node to the manager, refresh the fields and then call the DetailPanel's
 * notifyApply.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.model.merge.ViewNode;
import app.model7.SubDiagramManager;
import app.util.Logger;

public class ConflictDetailPanel {
    private final CommitDialog context;
    /**
     * Told through notifyApply after each resolution so the owner can react to the changed node.
     */
    private final DetailPanel callback;
    /**
     * Node currently shown; it is null until setModel is called, and updateFields treats null as
     * nothing selected.
     */
    private ViewNode conflictInfo;
    /**
     * Taken from the repository in the constructor; it receives every overwrite, revert and reset
     * request.
     */
    private SubDiagramManager conflictService;
    
    //
    // Components that form the panel
    //
    private Component panel;
    /**
     * Shows the node's name whenever a node is set; like the two fields below it, it is read-only
     * and only written by updateFields.
     */
    private JTextField nameField;
    private JTextField originalNameField;
    private JTextField conflictNameField;
    /**
     * Each group is passed to setVisible3 as a unit by updateFields, so a label and its field
     * change together.
     */
    private ComponentGroup originalNameGroup;
    private ComponentGroup resolveGroup;
    private ComponentGroup conflictGroup;
    
    /**
     * Construct the panel.
     */
    public ConflictDetailPanel(CommitDialog context, DetailPanel callback) {
        this.context = context;
        this.callback = callback;
        // Set before buildUi, so the manager is already in place when the listeners created there
        // can first fire.
        this.conflictService = this.context.getRepository().getSubDiagramManager();
        
        buildUi();
    }
    
    /**
     * Creates a new readonly textfield
     * 
     * @return The field
     */
    private JTextField createReadOnlyField() {
        JTextField field = new JTextField();
        field.setEditable(false);
        
        return field;
    }
    
    /**
     * Builds the components of the conflict editor panel
     */
    private void buildUi() {
        JLabel nameLbl = new JLabel("Name: ");
        JLabel originalNameLbl = new JLabel("Original Name: ");
        JLabel conflictNameLbl = new JLabel("Conflict Name: ");
        
        JTextField finalName = createReadOnlyField();
        JTextField originalName = createReadOnlyField();
        JTextField conflictName = createReadOnlyField();

        Component horizontalGlue = Box.createGlue();
        
        GridBagLayout editorLayout = new GridBagLayout();
        GridBagConstraints editorConstraints = new GridBagConstraints();
        // setConstraints stores a copy of the constraints, so the same object can be changed and
        // reused for the field column below.
        editorConstraints.insets.top = 2;
        editorConstraints.anchor = GridBagConstraints.WEST;
        // Labels sit in column 0 and fields in column 1; with gridy left relative, each goes to
        // the next free row of its column, so the add order below pairs them row by row.
        editorConstraints.gridx = 0;
        editorLayout.setConstraints(nameLbl, editorConstraints);
        editorLayout.setConstraints(originalNameLbl, editorConstraints);
        editorLayout.setConstraints(conflictNameLbl, editorConstraints);
        editorConstraints.gridx = 1;
        editorConstraints.gridwidth = 1;
        // Only the field column takes extra width, so the text fields stretch while the labels
        // keep their preferred size.
        editorConstraints.weightx = 1;
        editorConstraints.fill = GridBagConstraints.HORIZONTAL;
        editorLayout.setConstraints(finalName, editorConstraints);
        editorLayout.setConstraints(originalName, editorConstraints);
        editorLayout.setConstraints(conflictName, editorConstraints);
        editorConstraints.weightx = 1;
        editorLayout.setConstraints(horizontalGlue, editorConstraints);
        
        JPanel editorPanel = new JPanel(editorLayout);
        editorPanel.add(nameLbl);
        editorPanel.add(originalNameLbl);
        editorPanel.add(conflictNameLbl);
        editorPanel.add(finalName);
        editorPanel.add(originalName);
        editorPanel.add(conflictName);
        
        this.nameField = finalName;
        this.originalNameField = originalName;
        this.conflictNameField = conflictName;

        JButton btnOverwrite = new JButton("Overwrite");
        JButton btnRevert = new JButton("Revert");
        JButton btnReset = new JButton("Reset");
        Component horizontalGlue2 = Box.createGlue();
        
        GridBagLayout buttonLayout = new GridBagLayout();
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.insets.bottom = 2;
        buttonConstraints.anchor = GridBagConstraints.WEST;
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonLayout.setConstraints(btnOverwrite, buttonConstraints);
        buttonLayout.setConstraints(btnRevert, buttonConstraints);
        buttonLayout.setConstraints(btnReset, buttonConstraints);
        buttonConstraints.weightx = 1;
        buttonLayout.setConstraints(horizontalGlue2, buttonConstraints);
        
        JPanel buttonPanel = new JPanel(buttonLayout);
        // The glue is added first and alone has weight, so it takes the extra width and pushes the
        // three buttons to the right edge.
        buttonPanel.add(horizontalGlue2);
        buttonPanel.add(btnOverwrite);
        buttonPanel.add(btnRevert);
        buttonPanel.add(btnReset);
        
        // Set button actions
        btnOverwrite.addActionListener(new ConflictOverwriteListener(this));
        
        btnRevert.addActionListener(new ConflictRevertListener(this));

        btnReset.addActionListener(new ConflictResetListener(this));
        
        // Tie components to groups
        originalNameGroup = new ComponentGroup(
                new Component[] {originalNameLbl, originalName});
        resolveGroup = new ComponentGroup(
                new Component[] {btnOverwrite, btnRevert},
                new Component[] {btnReset});
        // conflictGroup also lists the three buttons, so they belong to resolveGroup as well and
        // reach setVisible3 through both groups in updateFields.
        conflictGroup = new ComponentGroup(new Component[] {btnOverwrite, btnRevert, btnReset, conflictNameLbl, conflictName});
        
        JPanel editorPrint = new JPanel();
        editorPrint.setLayout(new BoxLayout(editorPrint, BoxLayout.Y_AXIS));
        editorPrint.add(editorPanel);
        editorPrint.add(buttonPanel);
        
        JPanel propsPanel = new JPanel(new BorderLayout());
        // The editor rows sit at the top and the centre glue takes any extra height, so the rows
        // keep their preferred height.
        propsPanel.add(editorPrint, BorderLayout.NORTH);
        propsPanel.add(Box.createGlue(), BorderLayout.CENTER);
        propsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        panel = propsPanel;
    }
    
    /**
     * Gets the model
     * 
     * @return The conflict model
     */
    public ViewNode getModel() {
        return conflictInfo;
    }
    
    /**
     * Sets the underlying model for the view
     * 
     * @param model The new model
     */
    public void setModel(ViewNode model) {
        // The node is kept as given, with no copy, so changes the manager makes to it show up the
        // next time updateFields runs.
        this.conflictInfo = model;
        
        updateFields();
    }
    
    /**
     * Updates the fields on the panel with the new data set in setModel().
     */
    public void updateFields() {
        // With no node the name is cleared and the other fields and the buttons are hidden.
        if (this.conflictInfo == null) {
            this.nameField.setText("");
            originalNameGroup.setVisible3(false);
            conflictGroup.setVisible3(false);
            return;
        }
        
        // The guard keeps the string building off the normal path; the empty-string prefix turns
        // each kind and flag into text.
        if (Logger.isDebugEnabled()) {
            Logger.debug("logicalViewInfoModel " + this.conflictInfo.getDisplayName());
            Logger.debug("" + this.conflictInfo.getChangeKind());
            Logger.debug("" + this.conflictInfo.getConflictKind());
            Logger.debug("" + this.conflictInfo.isShown());
        }
        String name = this.conflictInfo.getName();
        this.nameField.setText(name);
        String originalName = this.conflictInfo.getPath();
        // The original name row appears only when the path differs from the name: name B with path
        // A shows A, while path B or a null path hides the row.
        if (originalName != null && originalName.equals(name) == false) {
            originalNameGroup.setVisible3(true);
            originalNameField.setText(originalName);
        } else {
            originalNameGroup.setVisible3(false);
        }

        // Only container nodes reach the type row and the resolution buttons; a leaf container
        // shows its getType value in the conflict-name field.
        if (this.conflictInfo.isContainer()) {
            if (this.conflictInfo.isLeaf()) {
                conflictGroup.setVisible3(true);
                this.conflictNameField.setText(this.conflictInfo.getType());
            } else {
                conflictGroup.setVisible3(false);
            }
            // Overwrite and revert only when the node was not added, removed or moved
            boolean notAddedORemovedORMoved = !this.conflictInfo.isAdded() && !this.conflictInfo.isRemoved() && !this.conflictInfo.isMoved();
            resolveGroup.setVisible3(notAddedORemovedORMoved);
        } else {
            conflictGroup.setVisible3(false);
        }
    }
    
    /**
     * Overwrite - resolves the conflict by overwriting
     */
    final void overwrite() {
        // The manager acts on the current node first, then the fields are redrawn before the owner
        // is told, so the owner sees the panel already updated.
        this.conflictService.overwrite(this.conflictInfo);
        
        updateFields();
        callback.notifyApply();
    }
    /**
     * Revert - resolves the conflict by reverting
     */

    public void revert() {
        // Same order as overwrite: manager, then updateFields, then notifyApply.
        this.conflictService.revert(this.conflictInfo);
        
        updateFields();
        callback.notifyApply();
    }
    
    /**
     * Reset - discards the resolution of the conflict
     */
    
    public void reset() {
        this.conflictService.reset(this.conflictInfo);
        
        updateFields();
        callback.notifyApply();
    }
    
    /**
     * Gets the GUI component for the display panel
     * 
     * @return The actual view component
     */
    public Component getComponent() {
        // Built once in the constructor, so the same component is returned on every call.
        return panel;
    }
}
