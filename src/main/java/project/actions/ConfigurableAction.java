package project.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.projectactions.NewProjectAction;

/**
 * Action that takes its label, icon, enabled state and work
 * from NewProjectAction
 */
public class ConfigurableAction extends AbstractAction {
		
	/**
	 * The label and icon are read once, at construction.
	 */
	public ConfigurableAction()
	{
		super(NewProjectAction.getLabel(), NewProjectAction.getIcon());
	}
	
    /**
     * The enabled state is read again on each query, so it follows NewProjectAction.
     */
    @Override
    public boolean isEnabled() {
        return NewProjectAction.isEnabled();
    }
    
    public void actionPerformed(ActionEvent event) {
        NewProjectAction.perform();
    }
}
