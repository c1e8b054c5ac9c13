package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.model.merge.ProjectDocument;
import app.model.merge.ViewBuilder;
import app.model7.ViewToggles;

/**
 * Panel of resolution buttons whose actions go to the view toggles and then notify the detail
 * panel.
 */
public class ResolutionPanel {
    private final CommitDialog context;
    private final DetailPanel callback;
    
    private ViewBuilder model;
    private ViewToggles model7;
    
    //
    // Components that form the panel
    //
    private Component panel;
    private ComponentGroup primaryGroup;
    private ComponentGroup allGroup;
    
    /**
     * Construct the panel.
     */
    public ResolutionPanel(CommitDialog context, DetailPanel callback) {
        this.context = context;
        this.callback = callback;
        
        // The toggles come from the repository once, at construction, and serve every later model.
        this.model7 = this.context.getRepository().getViewToggles();
        
        buildUi();
    }
    
    /**
     * Builds the components of the resolution panel.
     */
    private void buildUi() {
        JButton btnOverwrite = new JButton("Overwrite");
        JButton btnRevert = new JButton("Revert");
        JButton btnReset = new JButton("Reset");
        JButton btnMerge = new JButton("Merge");
        Component horizontalGlue = Box.createGlue();
        
        GridBagLayout buttonLayout = new GridBagLayout();
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        // One constraints object is reused; weightx is raised only after the buttons are set, so
        // only the glue takes extra width and pushes the buttons right.
        buttonConstraints.insets.bottom = 2;      
        buttonConstraints.anchor = GridBagConstraints.WEST;
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonLayout.setConstraints(btnOverwrite, buttonConstraints);
        buttonLayout.setConstraints(btnRevert, buttonConstraints);
        buttonLayout.setConstraints(btnMerge, buttonConstraints);
        buttonLayout.setConstraints(btnReset, buttonConstraints);
        buttonConstraints.weightx = 1;
        buttonLayout.setConstraints(horizontalGlue, buttonConstraints);
        
        JPanel buttonPanel = new JPanel(buttonLayout);
        buttonPanel.add(horizontalGlue);
        buttonPanel.add(btnOverwrite);
        buttonPanel.add(btnRevert);
        buttonPanel.add(btnMerge);
        buttonPanel.add(btnReset);
        
        // Set button actions
        btnOverwrite.addActionListener(new ResolutionOverwriteListener(this));
        
        btnRevert.addActionListener(new ResolutionRevertListener(this));

        btnMerge.addActionListener(new ResolutionMergeListener(this));


        btnReset.addActionListener(new ResolutionResetListener(this));
        
        // Tie components to groups
        primaryGroup = new ComponentGroup(
                new Component[] {btnOverwrite, btnRevert, btnMerge},
                new Component[] {btnReset});
        // The reset button is in both groups, so hiding everything also hides it.
        allGroup = new ComponentGroup(new Component[] {btnOverwrite, btnRevert, btnMerge, btnReset});
        
        JPanel resolvePrint = new JPanel(new BorderLayout());
        // The component returned by getComponent holds glue in the centre and buttonPanel at the
        // top.
        resolvePrint.add(Box.createGlue(), BorderLayout.CENTER);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        resolvePrint.add(buttonPanel, BorderLayout.NORTH);
        
        panel = resolvePrint;
    }
    
    /**
     * Sets the underlying model for the view
     * 
     * @param model The new model
     */
    public void setModel(ProjectDocument project, ViewBuilder model) {
        this.model = model;
        
        // The buttons are refreshed at once so they match the new model.
        updateButtons();
    }
    
    /**
     * @return The view model
     */
    public ViewBuilder getModel() {
        return model;
    }
    
    /**
     * Updates the visibility of the buttons according to the flags set in the
     * view model instance.
     */
    public void updateButtons() {
        // Without a model the buttons keep whatever visibility they last had.
        if (model == null) {
            return;
        }
        
        if (model.hasChanges() == true) {
            // Resolution only while no hidden, filtered or grouped changes are shown
            primaryGroup.setVisible3(!(model.isHiddenShown() || model.isFilteredShown() || model.isGroupedShown()));
        } else {
            allGroup.setVisible3(false);
        }
    }

    /**
     * Overwrite - resolves the current change by overwriting
     */
    final void overwrite() {
        // Buttons are refreshed before the callback, so the panel already shows the new state when
        // the detail panel is told.
        this.model7.overwrite(this.model); 
     
        updateButtons();
        callback.notifyApply();
    }
    /**
     * Revert - resolves the current change by reverting
     */

    public void revert() {
        this.model7.revert(this.model);
        
        updateButtons();
        callback.notifyApply();
    }
    
    /**
     * Merge - resolves the current change by merging
     */

    public void merge() {
        this.model7.merge(this.model);
           
        updateButtons();
        callback.notifyApply();
    }
    
    /**
     * Reset - discards the resolution of the current change
     */

    public void reset() {
        this.model7.reset(this.model);
        
        updateButtons();
        callback.notifyApply();
    }
    
    /**
     * Gets the GUI component for the display panel
     * 
     * @return The actual view component
     */
    public Component getComponent() {
        return panel;
    }
}
