package project.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.projectactions.OpenProjectAction;

/**
 * Action that takes its label, icon, enabled state and work
 * from OpenProjectAction
 */
public class ConfigurableCommandAction extends AbstractAction {
	/**
	 * The label and icon are read once, at construction.
	 */
	public ConfigurableCommandAction() {
		super(OpenProjectAction.getLabel(), OpenProjectAction.getIcon());
	}
	
	/**
	 * The enabled state is read again on each query, so it follows OpenProjectAction.
	 */
	@Override
	public boolean isEnabled() {
		return OpenProjectAction.isEnabled();
	}
	
	public void actionPerformed(ActionEvent event) {
		OpenProjectAction.perform();
	}
}
