package project.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.projectactions.SelectInModelAction;

/**
 * Action that takes its label, icon, enabled state and work
 * from SelectInModelAction
 */
public class ConfigurableToggleAction extends AbstractAction {
    
    /**
     * The label and icon are read once, at construction.
     */
    public ConfigurableToggleAction() {
        super(SelectInModelAction.getLabel(), SelectInModelAction.getIcon());
    }
    
    /**
     * Queries SelectInModelAction on each call, always passing false.
     */
    @Override
    public boolean isEnabled() {
        return SelectInModelAction.isEnabled(false);
    }
        
    public void actionPerformed(ActionEvent event) {
        SelectInModelAction.perform();
    }
}
