package project.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.projectactions.UpdateModelAction2;

/**
 * Action that takes its label, icon, enabled state and work
 * from UpdateModelAction2
 */
public class ConfigurableStateAction extends AbstractAction {
    
    /**
     * The label and icon are read once, at construction.
     */
    public ConfigurableStateAction() {
        super(UpdateModelAction2.getLabel(), UpdateModelAction2.getIcon());
    }
    
    /**
     * Both the enabled check and the perform call always pass false.
     */
    @Override
    public boolean isEnabled() {
        return UpdateModelAction2.isEnabled(false);
    }
    
    public void actionPerformed(ActionEvent event) {
        UpdateModelAction2.perform(false);
    }
}
